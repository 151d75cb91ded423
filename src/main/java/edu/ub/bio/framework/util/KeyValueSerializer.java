/*
 * Builds one flat line of key=value tokens, each ended by Marshaller.TOKEN_SEPARATOR, where each
 * key is prefixed by the current context path. Calls to pushContext and popContext must be
 * balanced around the fields they group, so that keys match what KeyValueTokenizer.findValue looks
 * up.
 */
package edu.ub.bio.framework.util;

public class KeyValueSerializer implements IndexedSerializer {
	public static final String CONTEXT_SEPARATOR = ".";	
	public static final String KEY_VALUE_SEPARATOR = "=";	
	
	/**
	 * Dot-joined context path, for example "a.b" after pushContext("a") and then pushContext("b").
	 */
	private StringBuffer currentContext;
	private StringBuffer marshalledLine;

	public KeyValueSerializer() {
		currentContext = new StringBuffer();
		marshalledLine = new StringBuffer();
	}
					
	public void pushContext(String context) {
		if (currentContext.length()>0) {
			currentContext.append(CONTEXT_SEPARATOR);
		}
		currentContext.append(context);
	}
	
	
	/**
	 * Drops only the last segment, so "a.b" becomes "a", and "a" becomes empty.
	 */
	public void popContext() {
		if (currentContext.indexOf(CONTEXT_SEPARATOR)==-1) {
			currentContext.setLength(0);
		}
		else {
			currentContext.setLength(currentContext.lastIndexOf(CONTEXT_SEPARATOR));
		}
	}
	


	public void append(Object attribute) {
		append(null, attribute);
	}
	
	/**
	 * With context "a.b", append("x", 5) writes "a.b.x=5#". A null name gives an empty key, so the
	 * token is "a.b.=5#", and a null value is written as Marshaller.NULL.
	 */
	public void append(String fieldName, Object fieldObject) {
		if (fieldName==null) {
			fieldName = "";
		}
		if (fieldObject==null) {
			fieldObject = Marshaller.NULL;
		}
		if (currentContext.length()>0) {
			marshalledLine.append(
					currentContext + CONTEXT_SEPARATOR);
		}
		marshalledLine.append(
				fieldName + 
				KEY_VALUE_SEPARATOR + 
				fieldObject + Marshaller.TOKEN_SEPARATOR);
	}

	
	/**
	 * Returns the live buffer itself, so any later append also shows up in the result.
	 */
	public CharSequence getSerializedLine() {
		return marshalledLine;
	}



}

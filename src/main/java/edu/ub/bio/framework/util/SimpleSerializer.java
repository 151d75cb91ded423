package edu.ub.bio.framework.util;

/**
 * Writes each attribute's toString followed by "#", so the attribute must be non-null, or a
 * NullPointerException is thrown.
 */
public class SimpleSerializer implements Serializer {
	private StringBuffer marshalledLine;
	
	
	public SimpleSerializer() {
		marshalledLine = new StringBuffer();
	}
	
	public void append(Object attribute) {
		marshalledLine.append(attribute.toString() + Marshaller.TOKEN_SEPARATOR);
	}
	
	public CharSequence getSerializedLine() {
		return marshalledLine;
	}
	
	
	
}

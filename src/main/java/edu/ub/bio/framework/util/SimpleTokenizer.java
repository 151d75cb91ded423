package edu.ub.bio.framework.util;

import java.util.Iterator;

/**
 * Splits a line into positional string tokens, which are read in order through the Iterator
 * methods, with a lookahead equality check.
 */
public class SimpleTokenizer implements Tokenizer {
	private String[] parts;
	private int nextIndex;

	public SimpleTokenizer(String sentence, String separator) {
		// The separator is used as a regular expression. A trailing separator adds one empty last
		// token, so "a#b#" gives ["a", "b", ""].
		String[] tmp = sentence.split(separator);
		if (sentence.endsWith(separator)) {
			parts = new String[tmp.length+1];
			System.arraycopy(tmp, 0, parts, 0, tmp.length);
			parts[parts.length-1]="";
		}
		else {
			parts = tmp;
		}			
		
		nextIndex=0;
	}

	public boolean hasNext() {
		return nextIndex < parts.length;
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException past the end, so call hasNext first.
	 */
	public Object next() {
		String token = parts[nextIndex];
		nextIndex++;
		return token;
	}

	public boolean isNextTokenEqualsTo(String value) {
		return parts[nextIndex].equals(value);
	}

	/**
	 * Skips the next token without returning it.
	 */
	public void remove() {
		nextIndex++;
	}

	public Iterator iterator() {
		return this;
	}


}

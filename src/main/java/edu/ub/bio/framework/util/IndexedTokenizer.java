/*
 * Tokenizer that looks values up by property name under nested context prefixes.
 */
package edu.ub.bio.framework.util;

public interface IndexedTokenizer extends Tokenizer {
	String findValue(String propertyName);
	void pushContext(String context);
	void popContext();
}

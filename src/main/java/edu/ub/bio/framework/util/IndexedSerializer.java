/*
 * Serializer that writes named fields under a stack of nested context prefixes.
 */
package edu.ub.bio.framework.util;

public interface IndexedSerializer extends Serializer {
	void append(String fieldName, Object attribute);
	void pushContext(String context);
	void popContext();
}

/*
 * Contract for turning an attribute into a string, parsing it back, and checking whether a string
 * is a valid form.
 */
package edu.ub.bio.framework.util;

public interface Converter {
	String toString(Object attribute);

	Object fromString(String attribute);

	boolean isCorrectRepresentation(String attribute);

}

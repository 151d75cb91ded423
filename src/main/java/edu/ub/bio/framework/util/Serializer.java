package edu.ub.bio.framework.util;

/**
 * Accumulates attributes into a single serialized line.
 */
public interface Serializer {
	void append(Object attribute);
	CharSequence getSerializedLine();
}

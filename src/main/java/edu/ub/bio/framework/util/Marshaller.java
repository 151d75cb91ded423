package edu.ub.bio.framework.util;

/**
 * Shared token markers, plus the contract for writing an object through a Serializer and reading
 * it back from a Tokenizer.
 */
public interface Marshaller {
	public static final String TOKEN_SEPARATOR = "#";
	public static final String VALUE_SEPARATOR = "=";
	public static final String NULL = "[NULL]";
	public static final String REMOVED = "[REMOVED]";
	public void toTokens(Serializer serializer, Object instance);
	public Object fromTokens(Tokenizer tokenizer);

}

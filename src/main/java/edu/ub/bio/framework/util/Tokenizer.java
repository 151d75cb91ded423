package edu.ub.bio.framework.util;

import java.util.Iterator;

/**
 * Iterator over string tokens, with a check of the next token without consuming it.
 */
public interface Tokenizer extends Iterator {
	public boolean hasNext();
	public Object next();
	public boolean isNextTokenEqualsTo(String tokenValue);
}

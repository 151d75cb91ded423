package edu.ub.bio.framework.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parses a line of separator-ended key=value tokens in two ways at once: as a map from lowercased
 * key to value for findValue, and as an ordered list of values for sequential next calls. The
 * context stack works the same way as in KeyValueSerializer, so findValue resolves names relative
 * to the pushed path.
 */
public class KeyValueTokenizer implements IndexedTokenizer {
	public final static String CONTEXT_SEPARATOR = ".";
	private StringBuffer currentContext;
	/**
	 * With duplicate keys, the later value wins here, while partsList keeps both.
	 */
	private Map partsMap = new HashMap();
	private List partsList = new ArrayList();
	private int nextIndex;

	public KeyValueTokenizer(String sentence, String tokenSeparator, String valueSeparator) {
		String[] tmp = sentence.split(tokenSeparator);
		for (int idx = 0; idx < tmp.length; idx++) {
			String currentPart = tmp[idx];
			// Splits only at the first value separator, so "k=a=b" gives the value "a=b". A part
			// with no separator maps its key to the empty string.
			String[] keyValue = currentPart.split(valueSeparator, 2);
			if (keyValue.length == 2) {
				partsMap.put(keyValue[0].toLowerCase(), keyValue[1]);
				partsList.add(keyValue[1]);
			}
			else {
				partsMap.put(keyValue[0].toLowerCase(), "");
				partsList.add("");
			}
		}
		// String.split drops trailing empty strings, so one empty value is added back, to the list
		// only. For example, "a.x=5#" gives the list ["5", ""].
		if (sentence.endsWith(tokenSeparator)) {
			partsList.add("");		
		}		
		nextIndex=0;
		currentContext = new StringBuffer();
	}

	public void pushContext(String context) {
		if (currentContext.length() > 0) {
			currentContext.append(CONTEXT_SEPARATOR);
		}
		currentContext.append(context);
	}

	public void popContext() {
		if (currentContext.indexOf(CONTEXT_SEPARATOR) == -1) {
			currentContext.setLength(0);
		} else {
			currentContext.setLength(currentContext
					.lastIndexOf(CONTEXT_SEPARATOR));
		}
	}

	public boolean hasNext() {
		return nextIndex<partsList.size();
	}

	/**
	 * Returns values, not keys, and throws when it is called past the end of the list.
	 */
	public Object next() {
		String token = (String) partsList.get(nextIndex);
		nextIndex++;
		return token;
	}

	public boolean isNextTokenEqualsTo(String value) {
		return partsList.get(nextIndex).equals(value);
	}

	/**
	 * With context "A", findValue("X") looks up "a.x" case-insensitively. A key that is absent, or
	 * a value stored as Marshaller.NULL, both yield null.
	 */
	public String findValue(String propertyName) {
		if (currentContext.length() > 0) {
			propertyName = currentContext + CONTEXT_SEPARATOR
					+ propertyName;
		}
		String result = (String) partsMap.get(propertyName
				.toLowerCase());
		if (result!=null && result.equals(Marshaller.NULL)) {
			result = null;
		}
		return result;
	}

	public Iterator iterator() {
		return this;
	}

	/**
	 * Skips the next token instead of removing anything.
	 */
	public void remove() {
		nextIndex++;
	}

	
}

/*
 * Checks that a value containing "depth=3m" comes back whole from findValue and that a later key
 * is still found.
 */
package edu.ub.bio.framework.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyValueTokenizerTest {

    @Test
    public void valueHoldingTheValueSeparatorIsReadWhole() {
        KeyValueSerializer ser = new KeyValueSerializer();
        ser.append("note", "depth=3m");
        ser.append("site", "B");
        KeyValueTokenizer tk = new KeyValueTokenizer(ser.getSerializedLine().toString(), Marshaller.TOKEN_SEPARATOR, Marshaller.VALUE_SEPARATOR);
        assertEquals("depth=3m", tk.findValue("note"));
        // After findValue, the test expects next to return that same value again.
        assertEquals("depth=3m", tk.next());
        assertEquals("B", tk.findValue("site"));
    }
}

/*
 * Checks SimpleSerializer and SimpleTokenizer together. Each appended value is followed by the
 * separator, so "a#2#" reads as "a", "2" and a final empty token, after which hasNext is false.
 */
package edu.ub.bio.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleTokenizerTest {

    @Test
    public void lineWrittenIsReadBackWithItsTrailingEmptyToken() {
        SimpleSerializer ser = new SimpleSerializer();
        ser.append("a");
        ser.append(Integer.valueOf(2));
        assertEquals("a#2#", ser.getSerializedLine().toString());

        SimpleTokenizer tk = new SimpleTokenizer(ser.getSerializedLine().toString(), Marshaller.TOKEN_SEPARATOR);
        assertEquals("a", tk.next());
        // isNextTokenEqualsTo does not consume: the next call still returns "2".
        assertTrue(tk.isNextTokenEqualsTo("2"));
        assertEquals("2", tk.next());
        assertEquals("", tk.next());
        assertFalse(tk.hasNext());
    }
}

/*
 * Tests BinaryProperties, a table of string keys to byte arrays. It checks that only byte-array
 * values go in, that values can be converted to text Properties, that equality compares array
 * contents, and that a clone has its own table.
 */
package app.store;

import static org.junit.Assert.*;

import java.util.Hashtable;
import org.junit.Test;

public class BinaryPropertiesTest {
    @Test
    public void storesAndConvertsValues() {
        BinaryProperties props = new BinaryProperties();
        props.put("a", "one".getBytes());
        assertEquals(1, props.size());
        assertEquals("a", props.keys().nextElement());
        assertArrayEquals("one".getBytes(), props.get("a"));

        Hashtable table = new Hashtable();
        table.put("b", "two".getBytes());
        table.put("c", "not bytes");
        props.putAll(table);
        assertEquals(2, props.size());
        // putAll skips the value that is not a byte array, so only b is added, the size is 2 and c
        // is absent.
        assertNull(props.get("c"));

        // toProperties turns the stored bytes back into a String value.
        assertEquals("two", props.toProperties().getProperty("b"));
    }

    @Test
    public void equalsComparesContents() {
        BinaryProperties a = new BinaryProperties();
        BinaryProperties b = new BinaryProperties();
        a.put("k", new byte[] { 1, 2 });
        b.put("k", new byte[] { 1, 2 });
        // Two separate {1, 2} arrays count as equal, so equals compares contents, not references.
        assertEquals(a, b);

        b.put("k", new byte[] { 1, 3 });
        assertFalse(a.equals(b));

        b.put("k", new byte[] { 1, 2 });
        b.put("other", new byte[0]);
        // An extra key makes the tables unequal even when the shared keys match.
        assertFalse(a.equals(b));
        assertFalse(a.equals("k"));
    }

    @Test
    public void cloneIsAnIndependentCopy() throws CloneNotSupportedException {
        BinaryProperties props = new BinaryProperties();
        props.put("a", new byte[] { 1 });
        BinaryProperties copy = (BinaryProperties)props.clone();
        assertEquals(props, copy);
        copy.put("b", new byte[] { 2 });
        // Adding to the clone leaves the original at one entry, so the clone does not share the
        // table.
        assertEquals(1, props.size());
    }
}

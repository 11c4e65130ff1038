/*
 * Tests Bundle, which holds two parts and a title, and BundleProvider, which creates empty Bundles
 * or clones of a prototype once one is set. Piece adapts the fixed-size Part to both Element and
 * Segment, so it can fill either slot.
 */
package app.net.bundle;

import static org.junit.Assert.*;

import app.net.Part;
import lib.core.bundle.model.BundleDescriptor;
import lib.core.codec.CodecException;
import lib.core.element.encoding.Element;
import lib.core.segment.base.Segment;
import org.junit.Test;

public class BundleTest {
    static class Piece extends Part implements Element, Segment {
        Piece(int size, Object resolved) {
            super(new byte[size], resolved);
        }

        public Object resolve() {
            return resolved;
        }
    }

    @Test
    public void parsesAndWritesSecondFirstPadding() throws Exception {
        Piece first = new Piece(2, "one");
        Piece second = new Piece(3, "two");
        Bundle bundle = new Bundle(first, second, "title");
        bundle.setPadding(1);
        byte[] input = { 9, 1, 2, 3, 4, 5, 6 };

        // Parsing from offset 1: the second part, of size 3, takes 1, 2, 3; the first part, of
        // size 2, takes 4, 5; the one padding byte takes 6. That makes 6 bytes in all.
        assertEquals(6, bundle.parse(input, 1));
        assertArrayEquals(new byte[] { 1, 2, 3 }, second.data);
        assertArrayEquals(new byte[] { 4, 5 }, first.data);
        // toBytes keeps the order of the buffer, second part first, and includes the padding byte
        // as it was read.
        assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6 }, bundle.toBytes());
        byte[] out = new byte[7];
        assertEquals(6, bundle.write(out, 1));
        // out[0] is never written and stays 0, so the comparison puts 9 in its place.
        assertArrayEquals(input, new byte[] { 9, out[1], out[2], out[3], out[4], out[5], out[6] });

        BundleDescriptor descriptor = (BundleDescriptor)bundle.toDescriptor();
        assertEquals("one", descriptor.getFirst());
        assertEquals("two", descriptor.getSecond());
        assertEquals("title", descriptor.getTitle());

        try {
            // A 5-byte buffer is one short of the 2 + 3 + 1 = 6 bytes needed.
            bundle.parse(new byte[5]);
            fail();
        }
        catch (CodecException expected) {
        }
    }

    @Test
    public void providerCreatesNewBundlesOrCopiesOfPrototype() {
        BundleProvider provider = BundleProvider.getInstance();
        Bundle made = (Bundle)provider.create();
        assertNull(made.getFirst());
        // Without a prototype, each create call gives a new Bundle with no parts.
        assertNotSame(made, provider.create());

        Bundle prototype = new Bundle(new Piece(2, "one"), new Piece(3, "two"), "title");
        provider.setPrototype(prototype);
        try {
            Bundle copy = (Bundle)provider.create();
            assertNotSame(prototype, copy);
            assertEquals("title", copy.getTitle());
            assertNotSame(prototype.getFirst(), copy.getFirst());
            // The copy has cloned parts of sizes 2 and 3 and no padding set, which gives 5.
            assertEquals(5, copy.size());
        }
        finally {
            // The provider is a shared instance, so the prototype is cleared to keep other tests
            // getting plain Bundles.
            provider.setPrototype(null);
        }
    }
}

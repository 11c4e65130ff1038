/*
 * Checks that ZipTransform gives its input back unchanged, and that repetitive input (0 to 6 over
 * and over) gets smaller.
 */
package app.zip;

import static org.junit.Assert.*;

import org.junit.Test;

public class ZipTransformTest {
    @Test
    public void decompressGivesCompressedBytesBack() throws Exception {
        byte[] data = new byte[1000];
        for (int i=0; i<data.length; i++) {
            data[i] = (byte)(i % 7);
        }
        ZipTransform zip = new ZipTransform();
        byte[] packed = zip.compress(data);
        assertTrue(packed.length < data.length);
        assertArrayEquals(data, zip.decompress(packed));
    }
}

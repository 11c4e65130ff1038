/*
 * Tests RecordReader on records that alternate key and value, each a 4-byte big-endian length
 * followed by that many bytes. The same records are read plain, XOR-scrambled with a key, and
 * ZIP-compressed. records builds such input with DataOutputStream, and read wraps a byte array in
 * a stream.
 */
package app.store;

import static org.junit.Assert.*;

import app.zip.ZipTransform;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.Test;

public class RecordReaderTest {
    private static byte[] records(String[] keysAndValues) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        for (int i=0; i<keysAndValues.length; i++) {
            // getBytes uses the platform charset; these keys are ASCII, so byte length equals
            // character count.
            byte[] b = keysAndValues[i].getBytes();
            out.writeInt(b.length);
            out.write(b);
        }
        return baos.toByteArray();
    }

    private static BinaryProperties read(RecordReader reader, byte[] input) throws IOException {
        return reader.read(new ByteArrayInputStream(input));
    }

    @Test
    public void readsRecordsPlainScrambledAndZipped() throws Exception {
        byte[] plain = records(new String[] { "name", "value", "empty", "" });
        BinaryProperties expected = new BinaryProperties();
        expected.put("name", "value".getBytes());
        // A zero-length value comes back as an empty array, not as a missing key.
        expected.put("empty", new byte[0]);

        assertEquals(expected, read(new RecordReader(), plain));

        byte[] key = { 5, 77, -1 };
        byte[] scrambled = new byte[plain.length];
        for (int i=0; i<plain.length; i++) {
            // This is the same repeating-key XOR that RecordTransform does, applied to the whole
            // stream including the length fields.
            scrambled[i] = (byte)(plain[i] ^ key[i % key.length]);
        }
        assertEquals(expected, read(new RecordReader(key), scrambled));

        byte[] zipped = new ZipTransform().compress(plain);
        assertEquals(expected, read(new RecordReader(new ZipTransform()), zipped));
    }

    @Test
    public void truncatedOrOversizedRecordThrows() throws Exception {
        byte[] plain = records(new String[] { "name", "value" });
        // Every prefix from 1 byte up to one short of the full input must fail, whether the cut
        // lands in a length field or in data.
        for (int cut=1; cut<plain.length; cut++) {
            byte[] part = new byte[cut];
            System.arraycopy(plain, 0, part, 0, cut);
            try {
                read(new RecordReader(), part);
                fail("read " + cut + " bytes");
            }
            catch (IOException expected) {
            }
        }
        byte[] longKey = new byte[1001];
        // A key of 1001 bytes is over the size the reader accepts, so read must throw.
        byte[] oversized = records(new String[] { new String(longKey), "v" });
        try {
            read(new RecordReader(), oversized);
            fail();
        }
        catch (IOException expected) {
        }
    }
}

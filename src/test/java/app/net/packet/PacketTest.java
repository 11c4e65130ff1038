/*
 * Tests that Packet reads and writes a set number of bytes at an offset, and that its equality
 * depends on name, label and version together.
 */
package app.net.packet;

import static org.junit.Assert.*;

import lib.core.codec.CodecException;
import org.junit.Test;

public class PacketTest {
    @Test
    public void parsesLengthBytesAndWritesThemBack() throws Exception {
        Packet packet = new Packet("name", "label", 1);
        packet.setLength(3);
        // With length 3 and offset 1, parse takes 1, 2, 3 and leaves the trailing 9.
        assertEquals(3, packet.parse(new byte[] { 9, 1, 2, 3, 9 }, 1));
        assertArrayEquals(new byte[] { 1, 2, 3 }, packet.toBytes());
        byte[] out = new byte[4];
        assertEquals(3, packet.write(out, 1));
        // write starts at offset 1, so out[0] keeps its initial 0.
        assertArrayEquals(new byte[] { 0, 1, 2, 3 }, out);

        try {
            // From offset 1 only 2 of the 3 needed bytes remain.
            packet.parse(new byte[] { 1, 2, 3 }, 1);
            fail();
        }
        catch (CodecException expected) {
        }
    }

    @Test
    public void equalsComparesNameLabelAndVersion() {
        Packet packet = new Packet("name", "label", 1);
        assertEquals(packet, new Packet("name", "label", 1));
        assertFalse(packet.equals(new Packet("other", "label", 1)));
        assertFalse(packet.equals(new Packet("name", "other", 1)));
        assertFalse(packet.equals(new Packet("name", "label", 2)));
        // A non-Packet compares as unequal rather than throwing.
        assertFalse(packet.equals("name"));
    }
}

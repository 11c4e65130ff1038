/*
 * Holds an entry identified by name, label and version, plus an opaque run of length bytes. parse
 * copies exactly length bytes from the buffer into payload, and write copies that payload back
 * out, so length must be set before parse. The identity fields are used only by equals and play no
 * part in the byte form. toBytes sizes its buffer from length rather than from payload.
 */
package app.net.packet;

import lib.core.bytes.ByteArrayException;
import lib.core.bytes.ByteArrays;
import lib.core.codec.CodecException;
import lib.core.entry.Entry;

public class Packet implements Entry {

    private String name;
    private String label;
    private int version;

    /**
     * Bytes that parse reads and toBytes allocates; parse itself never changes it.
     */
    private int length = 0;
    /**
     * Bytes from the last parse, emitted by write; empty until parse has run.
     */
    private byte[] payload = new byte[0];

    public Packet(String name, String label, int version) {

        setName(name);
        setLabel(label);
        setVersion(version);
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getName() {

        return this.name;
    }

    public void setLabel(String label) {

        this.label = label;
    }

    public String getLabel() {

        return this.label;
    }

    public void setVersion(int version) {

        this.version = version;
    }

    public int getVersion() {

        return this.version;
    }

    /**
     * Equal by name, label and version; length and payload are ignored. A null name or label on
     * this packet throws NullPointerException.
     */
    public boolean equals(Object other) {

        if (other == null)
            return false;

        try {
            Packet packet = (Packet) other;
            return getName().equals(packet.getName()) && getLabel().equals(packet.getLabel()) && getVersion() == packet.getVersion();
        } catch (ClassCastException exc) {
            return false;
        }
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int parse(byte[] buffer) throws CodecException {
        return parse(buffer, 0);
    }

    /**
     * Consumes exactly length bytes from offset: length 8 at offset 4 reads indexes 4 to 11 and
     * returns 8. A short buffer yields CodecException.
     */
    public int parse(byte[] buffer, int offset) throws CodecException {

        int count = 0;

        try {
            payload = ByteArrays.extract(buffer, offset + count, this.length);
            count = count + this.length;
        } catch (ByteArrayException exc) {
            throw new CodecException(messages[1] + exc.toString() );
        }

        return count;
    }

    public int write(byte[] buffer) throws CodecException {
        return write(buffer, 0);
    }

    /**
     * Writes payload.length bytes, which differs from length if setLength was called after parse.
     */
    public int write(byte[] buffer, int offset) throws CodecException {

        int count = 0;

        try {
            System.arraycopy(payload, 0, buffer, offset + count, payload.length);
            count = count + payload.length;
        } catch (Exception exc) {
            throw new CodecException(messages[0] + exc.toString() );
        }

        return count;
    }

    /**
     * If length exceeds the payload, for example length 10 with a 6-byte payload, the buffer is
     * trimmed to 6. A payload longer than length makes arraycopy fail, and write reports that as
     * CodecException.
     */
    public byte[] toBytes() throws CodecException {

        int length = getLength();
        if (length == 0)
            return new byte[0];

        byte[] buffer = new byte[length];

        int numberOfWrittenBytes = write(buffer, 0);

        if (numberOfWrittenBytes < buffer.length) {
            byte[] normalizedBuffer = new byte[numberOfWrittenBytes];
            System.arraycopy(buffer, 0, normalizedBuffer, 0, normalizedBuffer.length);
            buffer = normalizedBuffer;
        }

        return buffer;
    }

    /**
     * Slot 0 prefixes write errors, slot 1 parse errors.
     */
    private static String[] messages = new String[2];

    // Decodes the XOR-encoded message strings.
    static {

        for(int k = 2; k-->0;) {

            StringBuilder builder = new StringBuilder("");
            char[] characters = builder.toString().toCharArray();
            int length = 0;

            for(int j=0; (length = characters.length)>j; j++) {
                int c = (int) characters[j];
                switch(j % 5) {
                    case 0: {
                        characters[j] = (char) (c ^ 0x0059);
                        break;
                    }
                    case 1: {
                        characters[j] = (char) (c ^ 0x001F);
                        break;
                    }
                    case 2: {
                        characters[j] = (char) (c ^ 0x0065);
                        break;
                    }
                    case 3: {
                        characters[j] = (char) (c ^ 0x0032);
                        break;
                    }
                    default: {
                        characters[j] = (char) (c ^ 0x0069);
                        break;
                    }
                }
            }

            messages[k] = new String(characters).intern();
        }
    }
}

/*
 * Encodes and decodes a composite record made of a Segment, then an Element, then a run of raw
 * padding bytes, with a title carried only into the descriptor. size, parse and write walk the
 * parts in the same order (second, then first, then padding), so bytes written by write can be
 * read back by parse on a Bundle built the same way. parse keeps the padding bytes it reads in
 * payload, and write replays them. setPadding only sets how many bytes parse reads and size
 * counts. toBytes allocates from size, writes, and trims the buffer to what was actually written.
 */
package app.net.bundle;

import lib.core.bundle.model.BundleDescriptor;
import lib.core.bundle.model.Descriptor;
import lib.core.bundle.spi.BundleEncoding;
import lib.core.bytes.ByteArrayException;
import lib.core.bytes.ByteArrays;
import lib.core.codec.CodecException;
import lib.core.element.ElementException;
import lib.core.element.encoding.Element;
import lib.core.segment.base.Segment;

import java.io.Serializable;

public class Bundle implements BundleEncoding, Serializable {

    private Segment second;
    private Element first;
    private String title;

    /**
     * Number of trailing bytes that parse reads and size counts; write ignores it and emits
     * payload instead.
     */
    private int padding = 0;
    /**
     * Bytes captured by the last parse; it starts empty, so write emits no trailing bytes until
     * parse has run.
     */
    private byte[] payload = new byte[0];

    /**
     * With all three parts null, size is just the padding and parse and write handle only the
     * trailing bytes.
     */
    public Bundle() {
        setFirst(null);
        setSecond(null);
        setTitle(null);
    }

    public Bundle(Element first, Segment second, String title) {
        setFirst(first);
        setSecond(second);
        setTitle(title);
    }

    public Element getFirst() {
        return this.first;
    }

    public void setFirst(Element first) {
        this.first = first;
    }

    public Segment getSecond() {
        return this.second;
    }

    public void setSecond(Segment second) {
        this.second = second;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPadding(int size) {
        this.padding = size;
    }

    /**
     * Sums the parts present plus padding: a 6-byte Segment, a 10-byte Element and padding 4 give
     * 20. A null part adds nothing.
     */
    public int size() {

        int result = 0;

        if (getSecond() != null) {
            result += getSecond().size();
        }

        if (getFirst() != null) {
            // A ClassCastException from the Element's size is swallowed, so that part then counts
            // as zero bytes.
            try {
                result += getFirst().size();
            } catch (ClassCastException exc) {
                ;
            }
        }

        result += this.padding;

        return result;
    }

    /**
     * Both first and second must be set; if either is null, a NullPointerException is thrown
     * before the descriptor is built.
     */
    public Descriptor toDescriptor() throws ElementException {
        return new BundleDescriptor(getFirst().resolve(), getSecond().resolve(), getTitle());
    }

    public int parse(byte[] buffer) throws CodecException {
        return parse(buffer, 0);
    }

    /**
     * Returns the bytes consumed from offset; each part reads at offset plus what the earlier
     * parts consumed.
     */
    public int parse(byte[] buffer, int offset) throws CodecException {

        int count = 0;

        if (getSecond() != null) {
            count = count + getSecond().parse(buffer, offset + count);
        }

        if (getFirst() != null) {
            try {
                count = count + getFirst().parse(buffer, offset + count);
            } catch (ClassCastException exc) {
                ;
            }
        }

        // Copies exactly padding bytes after the parts. A buffer too short for them makes extract
        // fail, and that failure is rethrown as CodecException.
        try {
            payload = ByteArrays.extract(buffer, offset + count, this.padding);
            count = count + this.padding;
        } catch (ByteArrayException exc) {
            throw new CodecException(messages[2] + exc.toString() );
        }

        return count;
    }

    public int write(byte[] buffer) throws CodecException {
        return write(buffer, 0);
    }

    /**
     * Writes in the same order that parse reads and returns the number of bytes written from
     * offset.
     */
    public int write(byte[] buffer, int offset) throws CodecException {

        int count = 0;

        if (getSecond() != null) {
            count = count + getSecond().write(buffer, offset + count);
        }

        if (getFirst() != null) {
            try {
                count = count + getFirst().write(buffer, offset + count);
            } catch (ClassCastException exc) {
                ;
            }
        }

        // Any failure copying payload, such as a buffer too small to hold it, becomes a
        // CodecException.
        try {
            System.arraycopy(payload, 0, buffer, offset + count, payload.length);
            count = count + payload.length;
        } catch (Exception exc) {
            throw new CodecException(messages[0] + exc.toString() );
        }

        return count;
    }

    /**
     * size can exceed what write emits when padding is set but no parse has filled payload. With
     * 16 part bytes and padding 4, the 20-byte buffer is trimmed to 16.
     */
    public byte[] toBytes() throws CodecException {

        int size = size();
        if (size == 0)
            return new byte[0];

        byte[] buffer = new byte[size];
        int numberOfWrittenBytes = write(buffer, 0);

        if (numberOfWrittenBytes < buffer.length) {
            byte[] normalizedBuffer = new byte[numberOfWrittenBytes];
            System.arraycopy(buffer, 0, normalizedBuffer, 0, normalizedBuffer.length);
            buffer = normalizedBuffer;
        }

        return buffer;
    }

    /**
     * super.clone copies every field shallowly. title, first and second are then replaced by
     * copies, but payload stays the same array in both objects. If cloning is unsupported, the
     * error is logged and null is returned.
     */
    public Object clone() {

        Bundle copy = null;

        try {
            copy = (Bundle) super.clone();

            if (getTitle() != null)
                copy.setTitle(new String(getTitle()));

            if (getFirst() != null) {
                copy.setFirst((Element) getFirst().clone());
            }

            if (getSecond() != null) {
                copy.setSecond((Segment) getSecond().clone());
            }
        } catch (CloneNotSupportedException exc) {

            lib.core.log.Logging.getInstance().getRegistry().getLogger(getClass().getName()).error(messages[1]);

            return null;
        }

        return copy;
    }

    /**
     * Filled by the static initializer. Slot 0 prefixes write errors, slot 1 the clone log entry,
     * slot 2 parse errors.
     */
    private static String[] messages = new String[3];

    // Decodes the XOR-encoded message strings.
    static {

        // k takes the values 2, 1 and 0, so every slot is filled.
        for(int k = 3; k-->0;) {

            StringBuilder builder = new StringBuilder("");
            char[] characters = builder.toString().toCharArray();
            int length = 0;

            for(int j=0; (length = characters.length)>j; j++) {
                int c = (int) characters[j];
                // Each character is XORed with one of five constants, chosen by its position
                // modulo 5.
                switch(j % 5) {
                    case 0: {
                        characters[j] = (char) (c ^ 0x0065);
                        break;
                    }
                    case 1: {
                        characters[j] = (char) (c ^ 0x002D);
                        break;
                    }
                    case 2: {
                        characters[j] = (char) (c ^ 0x0042);
                        break;
                    }
                    case 3: {
                        characters[j] = (char) (c ^ 0x0052);
                        break;
                    }
                    default: {
                        characters[j] = (char) (c ^ 0x0017);
                        break;
                    }
                }
            }

            messages[k] = new String(characters).intern();
        }
    }
}

/*
 * Encodes and decodes a body made of an optional inner Source followed by extraSize raw bytes.
 * parse reads the inner source and then captures exactly extraSize bytes into payload; write
 * replays the inner source and then that payload, so the two calls mirror each other. size adds
 * extraSize to the inner size, and toBytes uses it to allocate before trimming to what write
 * produced. toHandler turns the resolved inner source into a DefaultHandler. ObjectFactory clones
 * a Container when one is set as its body prototype.
 */
package app.net.factory;

import lib.core.bytes.ByteArrayException;
import lib.core.bytes.ByteArrays;
import lib.core.codec.CodecException;
import lib.core.element.ElementException;
import lib.core.element.encoding.Body;
import lib.core.element.handler.DefaultHandler;
import lib.core.element.handler.Handler;
import lib.core.element.source.SourceException;
import lib.core.element.source.data.SourceData;
import lib.core.element.source.spi.Source;

public class Container implements Body {

    private Source inner = null;
    /**
     * Number of trailing bytes that parse reads and size counts; write uses the payload length
     * instead.
     */
    private int extraSize = 0;
    /**
     * Trailing bytes from the last parse; empty until parse has run.
     */
    private byte[] payload = new byte[0];

    public Container() {
        this(null);
    }

    public Container(Source inner) {
        setInner(inner);
    }

    public void setInner(Source inner) {
        this.inner = inner;
    }

    public Source getInner() {
        return inner;
    }

    /**
     * With no inner source, returns a plain DefaultHandler. Otherwise the resolved data must be
     * SourceData. A SourceException from resolving and a ClassCastException from the cast are each
     * rethrown as ElementException with its own message.
     */
    public Handler toHandler() throws ElementException {

        Handler handler = null;

        if (getInner() == null) {
            handler = new DefaultHandler();
        } else {
            try {
                handler = new DefaultHandler((SourceData) getInner().resolve());
            } catch (SourceException exc) {
                throw new ElementException(messages[2], exc);
            } catch (ClassCastException exc) {
                throw new ElementException(messages[1], exc);
            }
        }

        return handler;
    }

    public void setExtraSize(int size) {
        this.extraSize = size;
    }

    public int size() {

        int size = this.extraSize;

        if (getInner() != null) {
            size += getInner().size();
        }

        return size;
    }

    /**
     * Equal only to another Container whose inner sources are both null or are equal by the inner
     * equals; extraSize and payload are not compared. A non-Container argument fails the cast and
     * gives false.
     */
    public boolean equals(Object other) {

        if (other == null)
            return false;

        try {
            Container otherContainer = (Container) other;
            return (getInner() == null && otherContainer.getInner() == null) || (getInner() != null && getInner().equals(otherContainer.getInner()));
        } catch (ClassCastException exc) {
            return false;
        }
    }

    public int parse(byte[] buffer) throws CodecException {
        return parse(buffer, 0);
    }

    public int parse(byte[] buffer, int offset) throws CodecException {

        int count = 0;

        // The inner source reads first, and the trailing bytes start right after what it consumed.
        if (getInner() != null) {
            count = count + getInner().parse(buffer, offset + count);
        }

        // A buffer shorter than offset plus consumed bytes plus extraSize makes extract fail,
        // reported as CodecException.
        try {
            payload = ByteArrays.extract(buffer, offset + count, extraSize);
            count = count + extraSize;
        } catch (ByteArrayException exc) {
            throw new CodecException(messages[0] + exc.toString() );
        }

        return count;
    }

    public int write(byte[] buffer) throws CodecException {
        return write(buffer, 0);
    }

    public int write(byte[] buffer, int offset) throws CodecException {

        int count = 0;

        if (getInner() != null) {
            count = count + getInner().write(buffer, offset + count);
        }

        // A copy failure, such as too little room after offset, becomes a CodecException.
        try {
            System.arraycopy(payload, 0, buffer, offset + count, payload.length);
            count = count + payload.length;
        } catch (Exception exc) {
            throw new CodecException(messages[3] + exc.toString() );
        }

        return count;
    }

    /**
     * With extraSize 3 and no parse yet, size is the inner size plus 3 but write emits only the
     * inner bytes, so the buffer is trimmed by 3.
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
     * The copy is shallow except that the inner source is cloned; payload stays shared. If cloning
     * is unsupported, the error is logged and null is returned.
     */
    public Object clone() {

        Container copy = null;

        try {
            copy = (Container) super.clone();

            if (getInner() != null) {
                copy.setInner((Source) getInner().clone());
            }
        } catch (CloneNotSupportedException exc) {

            lib.core.log.Logging.getInstance().getRegistry().getLogger(getClass().getName()).error(messages[4]);

            return null;
        }

        return copy;
    }

    /**
     * Slot 0 prefixes parse errors, 1 the cast failure, 2 the source failure, 3 write errors, 4
     * the clone log entry.
     */
    private static String[] messages = new String[5];

    // Decodes the XOR-encoded message strings.
    static {

        // k takes the values 4 down to 0, filling every slot.
        for(int k = 5; k-->0;) {

            StringBuilder builder = new StringBuilder("");
            char[] characters = builder.toString().toCharArray();
            int length = 0;

            for(int j=0; (length = characters.length)>j; j++) {
                int c = (int) characters[j];
                switch(j % 5) {
                    case 0: {
                        characters[j] = (char) (c ^ 0x0065);
                        break;
                    }
                    case 1: {
                        characters[j] = (char) (c ^ 0x0017);
                        break;
                    }
                    case 2: {
                        characters[j] = (char) (c ^ 0x0051);
                        break;
                    }
                    case 3: {
                        characters[j] = (char) (c ^ 0x0021);
                        break;
                    }
                    default: {
                        characters[j] = (char) (c ^ 0x0018);
                        break;
                    }
                }
            }

            messages[k] = new String(characters).intern();
        }
    }
}

/*
 * A fixed-size test part. parse copies data.length bytes from a buffer at an offset into data, and
 * write copies them back out. Subclasses return the resolved field from resolve. clone deep-copies
 * data so a copy never shares a buffer with its source.
 */
package app.net;

import lib.core.codec.CodecException;

/**
 * A part of fixed size for the tests, the kind that a caller of the
 * library hands in; subclasses add the interface and its resolve().
 **/
public class Part implements Cloneable {
    public byte[] data;
    public Object resolved;

    public Part(byte[] data, Object resolved) {
        this.data = data;
        this.resolved = resolved;
    }

    public int size() {
        return data.length;
    }

    public int parse(byte[] buffer, int offset) throws CodecException {
        // For example, 2 data bytes at offset 1 need a buffer of at least 3 bytes.
        if (offset + data.length > buffer.length) {
            throw new CodecException("short");
        }
        System.arraycopy(buffer, offset, data, 0, data.length);
        return data.length;
    }

    public int write(byte[] buffer, int offset) {
        // An out-of-range offset makes System.arraycopy throw IndexOutOfBoundsException, not
        // CodecException.
        System.arraycopy(data, 0, buffer, offset, data.length);
        return data.length;
    }

    public Object clone() {
        try {
            Part copy = (Part)super.clone();
            // Copying the array keeps a clone's parse from writing into the original's buffer.
            copy.data = (byte[])data.clone();
            return copy;
        }
        catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}

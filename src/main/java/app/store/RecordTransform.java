package app.store;

import app.codec.Transform;

/**
 * Transform that scrambles record data by XOR with a key.
 * A null or empty key leaves the data as it is.
 **/
public class RecordTransform extends Transform {
    private byte[] buf;

    public RecordTransform(byte[] buf) {
        this.buf = buf;
    }

    public byte[] compress(byte[] data) {
        if (buf == null || buf.length == 0) {
            return data;
        }
        byte[] ret = new byte[data.length];
        for (int i=0; i<data.length; i++) {
            ret[i] = (byte)(data[i] ^ buf[i % buf.length]);
        }
        return ret;
    }

    public byte[] decompress(byte[] data) {
        return compress(data);
    }
}

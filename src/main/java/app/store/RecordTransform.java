/*
 * Scrambles bytes by XOR with a repeating key. decompress is compress because XOR-ing twice with
 * the same key gives the data back.
 */
package app.store;

import app.codec.Transform;

/**
 * Transform that scrambles record data by XOR with a key.
 * A null or empty key leaves the data as it is.
 **/
public class RecordTransform extends Transform {
    private byte[] key;

    public RecordTransform(byte[] key) {
        this.key = key;
    }

    public byte[] compress(byte[] data) {
        if (key == null || key.length == 0) {
            // Returns the caller's own array, not a copy.
            return data;
        }
        byte[] ret = new byte[data.length];
        for (int i=0; i<data.length; i++) {
            // The key repeats: with a 3-byte key, data byte 4 uses key byte 4 % 3 = 1.
            ret[i] = (byte)(data[i] ^ key[i % key.length]);
        }
        return ret;
    }

    public byte[] decompress(byte[] data) {
        return compress(data);
    }
}

/*
 * Static byte helpers: comparing arrays by content, draining an InputStream into one array, and
 * reading a big-endian int.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for byte arrays.
 **/
public class ByteUtils {
    /**
     * Returns true if both arrays have the same length and contents;
     * false when either is null.
     **/
    public static boolean bytesEqual(byte[] a, byte[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i=0; i<a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Read every byte to the end of the stream.
     **/
    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int bytesRead;
        // read blocks until data comes and returns -1 only at end of stream, so this loop ends
        // only there.
        while ((bytesRead = is.read(buf, 0, buf.length)) >= 0) {
            baos.write(buf, 0, bytesRead);
        }
        return baos.toByteArray();
    }

    /**
     * Convert four big-endian bytes into an int.
     **/
    public static int toInt(byte[] b) {
        // The & 0xFF masks stop sign extension: {0, 0, 1, -1} gives 256 + 255 = 511, not -1. Fewer
        // than four bytes throw ArrayIndexOutOfBoundsException, and any bytes after the fourth are
        // ignored.
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) |
            ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }
}

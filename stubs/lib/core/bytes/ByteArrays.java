/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.bytes;

public class ByteArrays {
    /**
     * Copy a range of a buffer.
     * @throws ByteArrayException when the range is not inside the buffer.
     **/
    public static byte[] extract(byte[] buffer, int offset, int length)
    throws ByteArrayException {
        if (buffer == null || offset < 0 || length < 0 ||
            offset > buffer.length - length) {
            throw new ByteArrayException("range " + offset + "+" + length +
                " is outside the buffer");
        }
        byte[] ret = new byte[length];
        System.arraycopy(buffer, offset, ret, 0, length);
        return ret;
    }
}

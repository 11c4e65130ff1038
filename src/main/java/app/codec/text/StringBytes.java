/*
 * Parses hex text into bytes, two characters per byte with the high nibble first.
 */
package app.codec.text;

/**
 * Conversions between text and bytes.
 **/
public class StringBytes {
    /**
     * Convert hex text (either case) into bytes.
     * @throws IllegalArgumentException on an odd length or a
     * character that is not hex.
     **/
    public static byte[] decode(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(hex);
        }
        byte[] ret = new byte[hex.length() / 2];
        for (int i=0; i<ret.length; i++) {
            // Character.digit with radix 16 returns -1 for a non-hex character, which the check
            // below turns into the exception.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException(hex);
            }
            // For "4f": high is 4, low is 15, and (4 << 4) | 15 = 79; "ff" gives 255, which the
            // cast stores as -1.
            ret[i] = (byte)((high << 4) | low);
        }
        return ret;
    }
}

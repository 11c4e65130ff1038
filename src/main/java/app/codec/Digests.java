/*
 * Computes SHA-1 digests with the JDK MessageDigest, turning the algorithm lookup failure into an
 * unchecked exception.
 */
package app.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests.
 **/
public class Digests {
    /**
     * Get the SHA-1 digest of the data.
     **/
    public static byte[] digest(byte[] data) {
        try {
            // getInstance returns a new MessageDigest on each call, so concurrent callers share no
            // digest state.
            return MessageDigest.getInstance("SHA-1").digest(data);
        }
        catch (NoSuchAlgorithmException ex) {
            // every Java platform has SHA-1
            throw new IllegalStateException(ex.toString());
        }
    }
}

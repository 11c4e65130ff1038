/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.codec;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}

/*
 * A checked exception that carries the cause of a failed Transform step.
 */
package app.codec;

/**
 * Thrown when a Transform fails.
 **/
public class TransformException extends Exception {
    public TransformException(Throwable cause) {
        super(cause);
    }
}

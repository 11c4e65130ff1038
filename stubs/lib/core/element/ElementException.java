/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.element;

public class ElementException extends Exception {
    public ElementException(String message, Throwable cause) {
        super(message, cause);
    }
}

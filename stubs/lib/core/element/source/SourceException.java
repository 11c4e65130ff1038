/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.element.source;

public class SourceException extends Exception {
    public SourceException(String message) {
        super(message);
    }
}

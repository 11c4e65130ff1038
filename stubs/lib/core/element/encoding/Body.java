/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.element.encoding;

public interface Body extends Cloneable {
}

/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.element.source.data;

public class SourceData {
}

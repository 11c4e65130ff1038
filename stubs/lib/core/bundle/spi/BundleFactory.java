/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.bundle.spi;

public interface BundleFactory {
    BundleEncoding create();
}

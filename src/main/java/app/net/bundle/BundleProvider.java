/*
 * Supplies Bundles through a shared singleton. create returns a clone of the prototype when one is
 * set, otherwise a new empty Bundle, and it returns null if the prototype's clone fails.
 */
package app.net.bundle;

import lib.core.bundle.spi.BundleEncoding;
import lib.core.bundle.spi.BundleFactory;

public class BundleProvider implements BundleFactory {

    private Bundle prototype;
    private static BundleProvider INSTANCE = new BundleProvider();

    public static BundleProvider getInstance() {
        return INSTANCE;
    }

    public BundleEncoding create() {

        if (prototype != null)
            return (Bundle) prototype.clone();

        return new Bundle();
    }

    public void setPrototype(Bundle prototype) {
        this.prototype = prototype;
    }
}

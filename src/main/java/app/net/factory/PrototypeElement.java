/*
 * Gives element subclasses a public, shallow clone through Object.clone. ObjectFactory uses it to
 * copy a prototype once one is set.
 */
package app.net.factory;

/**
 * Base of the elements that ObjectFactory copies from a prototype.
 **/
public abstract class PrototypeElement implements Cloneable {

    public Object clone() {

        try {
            return super.clone();
        } catch (CloneNotSupportedException exc) {

            lib.core.log.Logging.getInstance().getRegistry().getLogger(getClass().getName()).error(exc.toString());

            return null;
        }
    }
}

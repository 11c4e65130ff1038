package app.net.factory;

import lib.core.element.encoding.Key;

public class KeyElement implements Key, Cloneable {

    public KeyElement() {
    }

    public Object clone() {

        try {
            return super.clone();
        } catch (CloneNotSupportedException exc) {

            lib.core.log.Logging.getInstance().getRegistry().getLogger(getClass().getName()).error(exc.toString());

            return null;
        }
    }
}

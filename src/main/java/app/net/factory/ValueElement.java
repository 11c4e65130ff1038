package app.net.factory;

import lib.core.element.encoding.Value;

public class ValueElement implements Value, Cloneable {

    public ValueElement() {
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

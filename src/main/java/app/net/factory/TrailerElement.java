package app.net.factory;

import lib.core.element.encoding.Trailer;

public class TrailerElement implements Trailer, Cloneable {

    public TrailerElement() {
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

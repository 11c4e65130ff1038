package app.net.factory;

import lib.core.element.encoding.Header;

public class HeaderElement implements Header, Cloneable {

    public HeaderElement() {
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

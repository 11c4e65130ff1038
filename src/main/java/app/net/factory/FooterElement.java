package app.net.factory;

import lib.core.element.encoding.Footer;

public class FooterElement implements Footer, Cloneable {

    public FooterElement() {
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

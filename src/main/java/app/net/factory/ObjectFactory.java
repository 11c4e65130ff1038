/*
 * Creates the six element kinds (key, value, header, body, footer, trailer) from a shared
 * singleton. Each newX method returns a clone of the matching prototype when one is set and
 * otherwise a new default instance. Setting a prototype on the shared instance therefore changes
 * what every later call returns, and setting it back to null restores default construction.
 * Prototypes are held by their concrete types so the clone result can be cast back.
 * Container.clone returns null when cloning fails, and newBody then returns null.
 */
package app.net.factory;

import lib.core.element.encoding.Body;
import lib.core.element.encoding.ElementFactory;
import lib.core.element.encoding.Footer;
import lib.core.element.encoding.Header;
import lib.core.element.encoding.Key;
import lib.core.element.encoding.Trailer;
import lib.core.element.encoding.Value;

public class ObjectFactory implements ElementFactory {

    private KeyElement keyPrototype;
    private ValueElement valuePrototype;
    private HeaderElement headerPrototype;
    private Container bodyPrototype;
    private FooterElement footerPrototype;
    private TrailerElement trailerPrototype;

    /**
     * Created when the class loads; getInstance returns this one object, and no code replaces it.
     */
    private static ObjectFactory INSTANCE = new ObjectFactory();

    public Key newKey() {

        if (keyPrototype != null)
            return (KeyElement) keyPrototype.clone();

        return new KeyElement();
    }

    public void setKeyPrototype(KeyElement keyPrototype) {
        this.keyPrototype = keyPrototype;
    }

    public Value newValue() {

        if (valuePrototype != null)
            return (ValueElement) valuePrototype.clone();

        return new ValueElement();
    }

    public void setValuePrototype(ValueElement valuePrototype) {
        this.valuePrototype = valuePrototype;
    }

    public Header newHeader() {

        if (headerPrototype != null)
            return (HeaderElement) headerPrototype.clone();

        return new HeaderElement();
    }

    public void setHeaderPrototype(HeaderElement headerPrototype) {
        this.headerPrototype = headerPrototype;
    }

    /**
     * The body prototype is a Container, so the copy carries its inner source clone, extraSize and
     * shared payload.
     */
    public Body newBody() {

        if (bodyPrototype != null)
            return (Container) bodyPrototype.clone();

        return new Container();
    }

    public void setBodyPrototype(Container bodyPrototype) {
        this.bodyPrototype = bodyPrototype;
    }

    public Footer newFooter() {

        if (footerPrototype != null)
            return (FooterElement) footerPrototype.clone();

        return new FooterElement();
    }

    public void setFooterPrototype(FooterElement footerPrototype) {
        this.footerPrototype = footerPrototype;
    }

    public Trailer newTrailer() {

        if (trailerPrototype != null)
            return (TrailerElement) trailerPrototype.clone();

        return new TrailerElement();
    }

    public void setTrailerPrototype(TrailerElement trailerPrototype) {
        this.trailerPrototype = trailerPrototype;
    }

    public static ObjectFactory getInstance() {
        return INSTANCE;
    }
}

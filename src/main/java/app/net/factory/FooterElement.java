/*
 * An empty marker class: the PrototypeElement that ObjectFactory returns as a Footer.
 */
package app.net.factory;

import lib.core.element.encoding.Footer;

public class FooterElement extends PrototypeElement implements Footer {
}

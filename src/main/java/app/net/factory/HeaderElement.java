/*
 * An empty marker class: the PrototypeElement that ObjectFactory returns as a Header.
 */
package app.net.factory;

import lib.core.element.encoding.Header;

public class HeaderElement extends PrototypeElement implements Header {
}

/*
 * An empty marker class: the PrototypeElement that ObjectFactory returns as a Trailer.
 */
package app.net.factory;

import lib.core.element.encoding.Trailer;

public class TrailerElement extends PrototypeElement implements Trailer {
}

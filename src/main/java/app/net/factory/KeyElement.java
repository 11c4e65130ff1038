/*
 * An empty marker class: the PrototypeElement that ObjectFactory returns as a Key.
 */
package app.net.factory;

import lib.core.element.encoding.Key;

public class KeyElement extends PrototypeElement implements Key {
}

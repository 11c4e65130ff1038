/*
 * An empty marker class: the PrototypeElement that ObjectFactory returns as a Value.
 */
package app.net.factory;

import lib.core.element.encoding.Value;

public class ValueElement extends PrototypeElement implements Value {
}

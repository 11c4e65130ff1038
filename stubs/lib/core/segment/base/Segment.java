/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.segment.base;

import lib.core.codec.CodecException;
import lib.core.element.ElementException;

public interface Segment extends Cloneable {
    int size();
    int parse(byte[] buffer, int offset) throws CodecException;
    int write(byte[] buffer, int offset) throws CodecException;
    Object resolve() throws ElementException;
    Object clone();
}

/* Stand-in for the outside library lib.core, which cannot be had here. */
package lib.core.element.source.spi;

import lib.core.codec.CodecException;
import lib.core.element.source.SourceException;

public interface Source extends Cloneable {
    int size();
    int parse(byte[] buffer, int offset) throws CodecException;
    int write(byte[] buffer, int offset) throws CodecException;
    Object resolve() throws SourceException;
    Object clone();
}

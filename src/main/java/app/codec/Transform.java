package app.codec;

/**
 * A reversible transformation of a block of bytes.
 **/
public abstract class Transform {
    /**
     * Transform the data.
     **/
    public abstract byte[] compress(byte[] data) throws TransformException;

    /**
     * Undo what compress did.
     **/
    public abstract byte[] decompress(byte[] data) throws TransformException;
}

package app.store;

import app.codec.Transform;
import app.codec.TransformException;
import app.util.ByteUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class to read record data into BinaryProperties.
 **/
public class RecordReader {
    private Transform transform;
    private final static String[] messages;
    static {
        // error messages
        messages = new String[] {
            /*0*/ "".intern(),
            /*1*/ "".intern(),
            /*2*/ "".intern(),
            /*3*/ "".intern(),
            /*4*/ "".intern(),
            /*5*/ "".intern(),
            /*6*/ "".intern()
        };
    }

    public RecordReader() {
        this((Transform)null);
    }

    public RecordReader(Transform transform) {
        setTransform(transform);
    }

    public RecordReader(byte[] key) {
        setTransform(new RecordTransform(key));
    }

    protected void setTransform(Transform transform) {
        if (transform != null) {
            this.transform = transform;
        }
        else {
            this.transform = new RecordTransform(null);
        }
    }

    protected Transform getTransform() {
        return transform;
    }

    /**
     * Read the records of a stream.
     * If the InputStream does not have enough bytes
     * for a record, an exception is thrown.
     * @param is The InputStream to read from.
     * @return The BinaryProperties instance read.
     **/
    public BinaryProperties read(InputStream is) throws IOException {
        BinaryProperties ret = new BinaryProperties();
        read(ret, is);
        return ret;
    }

    /**
     * Read multiple record values.
     * @param into The record set to read key/values into.
     * @param is The InputStream to read keys/values from.
     **/
    public void read(BinaryProperties into, InputStream is)
    throws IOException {
        byte[] rec = ByteUtils.readAll(is);
        parseRecords(into, rec);
    }

    /**
     * Parse a series of records from a byte array.
     * @param into The record set to read key/values into.
     * @param input The byte array to read the records from.
     **/
    public void parseRecords(BinaryProperties into, byte[] input) 
    throws IOException {

        ByteArrayInputStream bais = null;
        try {
            input = getTransform().decompress(input);
            bais = new ByteArrayInputStream(input);
        }
        catch (TransformException e) {
            throw new IOException(messages[3] + e.toString());
        }

        while (bais.available() > 0) {
            final int KEYLEN_SIZE = 4;
            int keysize = 0;
            byte[] keysizeArr;
            if (bais.available() < KEYLEN_SIZE) {
                throw new IOException(messages[2]);
            }

            keysizeArr = new byte[KEYLEN_SIZE];
            bais.read(keysizeArr, 0, keysizeArr.length);
            keysize = ByteUtils.toInt(keysizeArr);
            if (keysize < 0 || keysize > 1000) {
                throw new IOException(messages[1] + keysize);
            }

            if (bais.available() < keysize) {
                throw new IOException(messages[6]);
            }

            byte[] key = new byte[keysize];
            bais.read(key, 0, key.length);
            String keyStr = new String(key);

            final int VALLEN_SIZE = 4;
            int valsize = 0;
            byte[] valsizeArr;
            if (bais.available() < VALLEN_SIZE) {
                throw new IOException(messages[0]);
            }

            valsizeArr = new byte[VALLEN_SIZE];
            bais.read(valsizeArr, 0, valsizeArr.length);
            valsize = ByteUtils.toInt(valsizeArr);
            if (valsize < 0 || valsize > 500000) {
                throw new IOException(messages[5] + valsize);
            }

            if (bais.available() < valsize) {
                throw new IOException(messages[4]);
            }

            byte[] value = new byte[valsize];
            bais.read(value, 0, value.length);
            into.put(keyStr, value);
        }
    }
}

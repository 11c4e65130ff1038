package app.store;

import app.util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * A Properties-like class for storing binary data in.
 **/
public class BinaryProperties implements Cloneable {
    private Hashtable entries;
    
    private final static String encoding;
    static {
        encoding = "".intern();
    }

    /**
     * Create a new instance of BinaryProperties.
     **/
    public BinaryProperties() {
        entries = new Hashtable();
    }

    /**
     * Store a property under the given key.
     * @param key The property name.
     * @param value The value to store.
     **/
    public void put(String key, byte[] value) {
        entries.put(key, value);
    }

    /**
     * Get an enumeration from all the keys in the property
     * set.
     **/
    public Enumeration keys() {
        return entries.keys();
    }

    /**
     * Get a property.
     * @param key The property to return.
     * @return The value of the property.
     **/
    public byte[] get(String key) {
        return (byte[])entries.get(key);
    }

    /**
     * Return the size of the property set.  The size
     * is equal to the number of properties in the set.
     * @return The size of the property set.
     **/
    public int size() {
        return entries.size();
    }

    /**
     * Add the contents of a table to the property set.
     * All keys must be Strings and values must be byte[]s.
     **/
    public void putAll(Hashtable table) {
        Enumeration it = table.keys();
        while (it.hasMoreElements()) {
            try {
                String key = (String)it.nextElement();
                byte[] value = (byte[])table.get(key);
                if (value != null) {
                    put(key, value);
                }
            }
            catch (ClassCastException cce) {
                // ignore non-byte[] objects
            }
        }
    }

    /**
     * Convert this object to a Properties object.
     * The values are converted to Strings, so the byte[]
     * contents are not necessarily preserved; the size
     * and keys are.
     **/
    public Properties toProperties() {
        Properties ret = new Properties();
        Enumeration elements = keys();
    
        while (elements.hasMoreElements()) {
            String key = (String)elements.nextElement();
            byte[] value = get(key);
            try {
                ret.put(key, new String(value, encoding));
            }
            catch (UnsupportedEncodingException encEx) {
                ret.put(key, new String(value));
            }
        }

        return ret;
    }

    /**
     * Get a string representation of this object.
     * The string contains the keys and the values converted to text.
     **/
    public String toString() {
        return toProperties().toString();
    }

    /**
     * Clone this object and add this object's entries to the copy.
     **/
    protected Object clone() throws CloneNotSupportedException {
        BinaryProperties ret = (BinaryProperties)super.clone();
        ret.entries = new Hashtable();
        ret.putAll(entries);
        return ret;
    }

    /**
     * Returns true if two objects are equal.
     * Two objects are equal if they are both are instances
     * of BinaryProperties with the same size, and the contents
     * of their byte arrays are the same (not the same refs, but
     * the same contents)
     * @param otherObj The object to compare to
     * @return true if the two objects are sure to be equal.
     **/
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }

        BinaryProperties other = null;
        try {
            other = (BinaryProperties)otherObj;
        }
        catch (ClassCastException ce) {
            return false;
        }

        // different sizes means they're not equal
        if (other.size() != size()) {
            return false;
        }

        // compare the stored byte arrays key by key
        Enumeration keys = keys();
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            byte[] myValue = get(key);
            byte[] otherValue = other.get(key);
            if (myValue == null || otherValue == null) {
                return false;
            }
            else if (!ByteUtils.bytesEqual(otherValue, myValue)) {
                return false;
            }
        }

        return true;
    }
}

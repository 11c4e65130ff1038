package app.keys;

import app.codec.Digests;
import app.codec.text.StringBytes;
import app.util.ByteUtils;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

/**
 * A class for listening to a sequence of keystrokes.
 * If a set of keys (or just a single key) are pressed
 * in a specific sequence of keystrokes, this class will
 * notify other listeners.
 **/
public class KeySequenceListener implements KeyListener {
    private Vector keyHistory;
    private Vector listeners;
    private byte[] expectedDigest;
    private Object triggerKey;
    private boolean hasTrigger;
    private boolean triggered;
    private Object resetKey;

    private final static String defaultKey;
    static {
        // default reset key
        defaultKey = "".intern();
    }

    private final static char[] hexDigits = {
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };

    /**
     * Create a new instance of KeySequenceListener.
     **/
    public KeySequenceListener() {
        keyHistory = new Vector();
        listeners = new Vector();
        expectedDigest = null;
        hasTrigger = false;
        triggered = false;
        resetKey = defaultKey;
    }

    /**
     * Set the trigger key.  While the trigger key is pressed, keystrokes
     * are added to the sequence.
     * @param keycode The key that triggers recording a sequence.
     **/
    public void setTriggerKey(Object keycode) {
        if (keycode != null) {
            hasTrigger = true;
            triggerKey = keycode;
        }
    }

    /**
     * Set the trigger key.
     **/
    public void setTriggerKey(char keycode) {
        setTriggerKey(charToHex(keycode));
    }

    /**
     * Set the sequence to listen for.
     **/
    public void setExpectedSequence(String sequence) {
        if (sequence == null) {
            sequence = "";
        }
        try {
            expectedDigest = StringBytes.decode(sequence);
        } 
        catch (Exception ex) {
            expectedDigest = new byte[1];
        }
    }

    /**
     * Set the reset key.  When this key is pressed, the key sequence
     * is discarded and processing starts over.
     **/
    public void setResetKey(Object keycode) {
        if (keycode != null) {
            resetKey = keycode;
        }
        else {
            resetKey = defaultKey;
        }
    }

    public void setResetKey(char keycode) {
        setResetKey(charToHex(keycode));
    }

    /**
     * Called when a key is pressed.
     **/
    public void keyPressed(KeyEvent evt) {
        Object key = keyOf(evt);

        // is the trigger key pressed?
        if (hasTrigger && key.equals(triggerKey)) {
            triggered = true;
        }

        // should the sequence be reset?
        if (key.equals(resetKey)) {
            keyHistory.removeAllElements();
        }

        // record keys other than the reset key and the trigger key,
        // while the trigger key is held or when none is set
        if (!key.equals(resetKey) &&
            (hasTrigger && triggered && !key.equals(triggerKey) ||
            !hasTrigger)) {
            keyHistory.addElement(key);
        }
 
        if (triggered || !hasTrigger) {
            notifyListeners();
        }
    }

 
    /**
     * Called when a key is released.
     **/
    public void keyReleased(KeyEvent evt) {
        Object key = keyOf(evt);

        if (key.equals(triggerKey)) {
            triggered = false;
        }
    }

    /**
     * Called when a key is typed.
     **/
    public void keyTyped(KeyEvent evt) {
    }

    /**
     * Notify listeners of a matching keypress.
     **/
    private void notifyListeners() {
        KeySequenceEvent event;

        // was the sequence we registered the matching sequence?
        if (matches()) {
            event = new KeySequenceEvent(this, KeySequenceEvent.MATCH);
        }
        else {
            event = new KeySequenceEvent(this, KeySequenceEvent.NO_MATCH);
        }

        // notify callbacks
        for (int i=0; i<listeners.size(); i++) {
            SequenceCallback call = (SequenceCallback)listeners.elementAt(i);
            call.sequenceEntered(event);
        }
    }

    /**
     * Returns true if the key sequence matches the expected sequence.
     **/
    private boolean matches() {
        int len = keyHistory.size();
        StringBuffer sbuf = new StringBuffer();

        if (hasTrigger && triggered || !hasTrigger) {
            // the trigger key is held, or no trigger key is set
            for (int i=0; i<len; i++) {
                sbuf.append(keyHistory.elementAt(i).toString());
            }

            byte[] arr = Digests.digest(sbuf.toString().getBytes());
            boolean ret = ByteUtils.bytesEqual(arr, expectedDigest);

            if (ret) {
                keyHistory.removeAllElements();
            }
            return ret;
        }
        else {
            return false;
        }
    }
    
    /**
     * Add a SequenceCallback.
     **/
    public void addListener(SequenceCallback cb) {
        listeners.addElement(cb);
    }

    /**
     * Convert a character code into a hex representation.
     **/
    public static String charToHex(char ch) {
        byte high = (byte)(ch >> 8);
        byte low =  (byte)(ch & 0xFF);
        return new StringBuffer().append(byteToHex(high))
            .append(byteToHex(low)).toString();
    }

    /**
     * Convert a byte into a hex representation
     **/
    private static String byteToHex(byte b) {
        char[] c = { hexDigits[(b>>4)&0x0F],hexDigits[b&0x0F] };
        return new String(c);
    }

    /**
     * Turn a keyhit into a key identifier.
     **/
    private static Object keyOf(KeyEvent evt) {
        Object key;
        if (evt.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
            key = charToHex(evt.getKeyChar());
        }
        else {
            key = new Integer(evt.getKeyCode());
        }

        return key;
    }
}

package app.keys;

import java.util.EventObject;

/**
 * An event reporting whether a key sequence matched
 * the expected sequence.
 **/
public class KeySequenceEvent extends EventObject {
    private int type;

    public final static int MATCH = 1;
    public final static int NO_MATCH = 2;

    private final static String label;
    static {
        label = "".intern();
    }

    /**
     * Create a new KeySequenceEvent.
     **/
    public KeySequenceEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    /**
     * Get a string representation of this event.
     **/
    public String toString() {
        return new StringBuffer().append(label).append(
            getSource().toString()).append("").append(type).toString();
    }

    /**
     * Get the type of the event.
     **/
    public int getType() {
        return type;
    }
}

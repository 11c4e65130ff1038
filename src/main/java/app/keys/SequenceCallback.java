/*
 * Receives a KeySequenceEvent of type MATCH or NO_MATCH from KeySequenceListener.
 */
package app.keys;

/**
 * Told by a KeySequenceListener when a sequence is entered.
 **/
public interface SequenceCallback {
    public void sequenceEntered(KeySequenceEvent event);
}

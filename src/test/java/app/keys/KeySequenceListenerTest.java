/*
 * Tests KeySequenceListener by feeding it synthetic AWT key events, each character as a press then
 * a release. It records the type of every KeySequenceEvent the callback receives. Each test sets
 * an expected hex sequence, optionally a reset or trigger key, and then checks the last reported
 * type or how many events came.
 */
package app.keys;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class KeySequenceListenerTest {
    // printf 006100620063 | sha1sum, the digest of "abc"
    private static final String ABC = "30e2978a9a89787920972a62dae8a992bee366e4";

    private Canvas canvas = new Canvas();
    /**
     * JUnit makes a new instance for each test method, so the listener and the types list start
     * empty in every test.
     */
    private KeySequenceListener listener = new KeySequenceListener();
    private Vector types = new Vector();

    @Before
    public void setUp() {
        // Events are kept in order so tests can check both the latest type and the total count.
        listener.addListener(new SequenceCallback() {
            public void sequenceEntered(KeySequenceEvent event) {
                types.addElement(new Integer(event.getType()));
            }
        });
    }

    private void type(String keys) {
        for (int i=0; i<keys.length(); i++) {
            char ch = keys.charAt(i);
            int code = KeyEvent.getExtendedKeyCodeForChar(ch);
            listener.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, code, ch));
            listener.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, code, ch));
        }
    }

    private void control(int id) {
        // A control key carries no character, so CHAR_UNDEFINED is passed as its char.
        KeyEvent evt = new KeyEvent(canvas, id, 0, 0, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
        if (id == KeyEvent.KEY_PRESSED) {
            listener.keyPressed(evt);
        }
        else {
            listener.keyReleased(evt);
        }
    }

    private Object last() {
        return types.lastElement();
    }

    @Test
    public void typedSequenceMatchesAndWrongKeyDoesNot() {
        listener.setExpectedSequence(ABC);
        type("ab");
        assertEquals(new Integer(KeySequenceEvent.NO_MATCH), last());
        type("c");
        assertEquals(new Integer(KeySequenceEvent.MATCH), last());
        type("x");
        assertEquals(new Integer(KeySequenceEvent.NO_MATCH), last());
        // One event per typed character: a, b, c and x give four, with MATCH only after c.
        assertEquals(4, types.size());
    }

    @Test
    public void resetKeyDiscardsWhatWasTyped() {
        // Upper-case expected hex still matches below, so the case of the expected text does not
        // matter.
        listener.setExpectedSequence(ABC.toUpperCase());
        listener.setResetKey('#');
        type("xabc");
        // The stray x in front keeps "xabc" from matching.
        assertEquals(new Integer(KeySequenceEvent.NO_MATCH), last());
        // Typing # throws away what was typed before, so the abc that follows matches by itself.
        type("#abc");
        assertEquals(new Integer(KeySequenceEvent.MATCH), last());
    }

    @Test
    public void triggerKeyMustBeHeld() {
        listener.setExpectedSequence(ABC);
        listener.setTriggerKey(new Integer(KeyEvent.VK_CONTROL));
        type("x");
        // The x typed before control is pressed is not counted, so abc alone matches.
        control(KeyEvent.KEY_PRESSED);
        type("abc");
        assertEquals(new Integer(KeySequenceEvent.MATCH), last());
        int told = types.size();
        control(KeyEvent.KEY_RELEASED);
        type("abc");
        // Once control is released, typed keys produce no events at all.
        assertEquals(told, types.size());
    }

    @Test
    public void expectedSequenceThatIsNotHexNeverMatches() {
        // The first string has an odd length of 39, and the second starts with the non-hex
        // characters zz; neither may ever match.
        String[] bad = { ABC.substring(1), "zz" + ABC.substring(2) };
        for (int i=0; i<bad.length; i++) {
            listener.setExpectedSequence(bad[i]);
            type("abc");
            // types keeps growing across loop passes, so this check covers every event so far.
            assertFalse(types.contains(new Integer(KeySequenceEvent.MATCH)));
        }
    }
}

/*
 * Runs each part of the library end to end. Key/value records are ZIP-compressed and read back by
 * a RecordReader that undoes the ZIP. The keys a, b and c are sent as synthetic presses to a
 * KeySequenceListener whose callback prints each event type. A Container from ObjectFactory parses
 * three bytes and writes them back out.
 */
import app.keys.KeySequenceEvent;
import app.keys.KeySequenceListener;
import app.keys.SequenceCallback;
import app.net.factory.Container;
import app.net.factory.ObjectFactory;
import app.store.RecordReader;
import app.zip.ZipTransform;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * Uses each part of the library as a caller does.
 **/
public class Example {
    public static void main(String[] args) throws Exception {
        // records: key length, key, value length, value; then ZIP
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        String[] records = { "colour", "blue", "size", "42" };
        for (int i=0; i<records.length; i++) {
            // The length counts chars, but writeBytes writes only the low 8 bits of each char; the
            // two agree only because these strings are ASCII.
            out.writeInt(records[i].length());
            out.writeBytes(records[i]);
        }
        byte[] zipped = new ZipTransform().compress(baos.toByteArray());
        // The reader gets its own ZipTransform to undo the compression; the tests show that
        // RecordReader() with no argument reads plain, uncompressed input.
        RecordReader reader = new RecordReader(new ZipTransform());
        System.out.println("records: " + reader.read(new ByteArrayInputStream(zipped)));

        // key sequence: the expected sequence is printf 006100620063 | sha1sum
        KeySequenceListener listener = new KeySequenceListener();
        listener.setExpectedSequence("30e2978a9a89787920972a62dae8a992bee366e4");
        listener.addListener(new SequenceCallback() {
            public void sequenceEntered(KeySequenceEvent event) {
                // The listener test shows one event per typed key, so this prints NO_MATCH after a
                // and after b, then MATCH after c.
                System.out.println("sequence: " + (event.getType() == KeySequenceEvent.MATCH ? "MATCH" : "NO_MATCH"));
            }
        });
        // The Canvas only serves as the event source, which KeyEvent's constructor requires to be
        // non-null.
        Canvas canvas = new Canvas();
        String typed = "abc";
        for (int i=0; i<typed.length(); i++) {
            char ch = typed.charAt(i);
            int code = KeyEvent.getExtendedKeyCodeForChar(ch);
            listener.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, code, ch));
            listener.keyReleased(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, 0, 0, code, ch));
        }

        // container: parse bytes, write them back
        Container body = (Container)ObjectFactory.getInstance().newBody();
        // ObjectFactoryTest shows that a Container reads its inner part first and then this many
        // extra bytes, and that toBytes gives them back in that order.
        body.setExtraSize(3);
        System.out.println("parsed: " + body.parse(new byte[] { 7, 8, 9 }) + " bytes");
        byte[] written = body.toBytes();
        System.out.println("written: " + written[0] + " " + written[1] + " " + written[2]);
    }
}

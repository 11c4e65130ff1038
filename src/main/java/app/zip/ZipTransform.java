/*
 * Compresses a byte array into a single-entry ZIP archive held in memory, and restores it by
 * reading back only the first entry of such an archive. Any IOException from the streams is
 * rethrown wrapped in a TransformException.
 */
package app.zip;

import app.codec.Transform;
import app.codec.TransformException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Transform to compress/decompress using ZIP.
 **/
public class ZipTransform extends Transform {
    // the name of the ZIP entry
    private final static String entryName;
    static {
        entryName = "".intern();
    }

    /* (non-Javadoc)
     * @see app.codec.Transform#compress(byte[])
     */
    public byte[] compress(byte[] data) throws TransformException {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(baos);
            ZipEntry ze = new ZipEntry(entryName);
            zip.putNextEntry(ze);
            zip.write(data, 0, data.length);
            zip.flush();
            // Closing finishes the entry and writes the archive's trailing directory, so the
            // buffer is read only after this call.
            zip.close();
            return baos.toByteArray();
        }
        catch (IOException ex) {
            throw new TransformException(ex);
        }
    }

    /* (non-Javadoc)
     * @see app.codec.Transform#decompress(byte[])
     */
    public byte[] decompress(byte[] data) throws TransformException {
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(data);
            ZipInputStream zip = new ZipInputStream(bais);
            // Positions the stream at the first entry; any later entries are never read.
            zip.getNextEntry();

            // read the entry until read returns -1
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[128];
            // bytesRead starts at 0 only to enter the loop; a read of 0 skips the write, and -1
            // ends the loop when the condition is checked again.
            for (int bytesRead=0; bytesRead >= 0;) {
                bytesRead = zip.read(buf, 0, buf.length);
                if (bytesRead < 1) {
                    continue;
                }
                baos.write(buf, 0, bytesRead);
            }
            byte[] results = baos.toByteArray();
            zip.close();
            return results;
        }
        catch (IOException ex) {
            throw new TransformException(ex);
        }
    }
}

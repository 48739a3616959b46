/*
 * Reads a raw resource's bytes into a String in the platform default charset, giving an empty
 * string when reading fails.
 */
package app.wifi;

import android.content.res.Resources;

import java.io.InputStream;

public abstract class RawResourceReader {
    public static String readRawText(Resources resources, int resId) {
        try {
            InputStream stream = resources.openRawResource(resId);
            try {
                int available = stream.available();
                byte[] buffer = new byte[available];
                // A read shorter than available() counts as failure and yields an empty string.
                if (stream.read(buffer) != available) {
                    stream.close();
                    return "";
                }
                String text = new String(buffer);
                stream.close();
                return text;
            } catch (Throwable error) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                        // A close failure is kept as suppressed so the first cause survives.
                        // Exceptions rethrown here become an empty string in the outer catch,
                        // while Errors propagate.
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
        } catch (Exception ignored) {
            return "";
        }
    }
}

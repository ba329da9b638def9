/*
 * Reads a whole InputStream into a String using the platform default charset, and defines the
 * public Download folder path.
 */
package app.util2;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Computed once at class load and ends with a slash, so file names can be appended directly.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";

    public static String readToString(InputStream is) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = is.read(buf)) != -1) {
            byteArrayOutputStream.write(buf, 0, len);
        }
        String s = byteArrayOutputStream.toString();
        // The stream is closed only after a full read, so callers must not use it afterwards.
        is.close();
        byteArrayOutputStream.close();

        return s;

    }
}

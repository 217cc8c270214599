package streams;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public class StreamUtils {

    public static InputStream toInputStream(String text, Charset charset) {
        return new ByteArrayInputStream(text.getBytes(charset));
    }

    /** Reads the whole stream as text in the given charset. */
    public static String readToString(InputStream in, Charset charset) throws java.io.IOException {
        return new String(in.readAllBytes(), charset);
    }
}

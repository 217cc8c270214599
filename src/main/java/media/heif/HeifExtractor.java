/*
 * Recognises HEIF input and hands all reading to a SingleSampleReader created for "image/heif".
 * sniff skips the four-byte box size, then checks two fixed four-byte constants in turn, and
 * returns false on the first mismatch. seek, read and setOutput forward their calls unchanged to
 * the delegate.
 */
package media.heif;

import extractor.FormatExtractor;
import extractor.InputSource;
import extractor.OutputSink;
import extractor.SeekPosition;
import extractor.SingleSampleReader;

import java.io.IOException;

import util.ByteReader;

/**
 * An extractor for heif files.
 */
public final class HeifExtractor implements FormatExtractor {

    private final ByteReader buffer = new ByteReader(4);
    private final SingleSampleReader delegate;

    public HeifExtractor() {
        delegate = new SingleSampleReader(-1, -1, "image/heif");
    }

    private boolean matchesBrand(InputSource input, int brand) throws IOException {
        // Resets the four-byte buffer so that each check reads only the bytes it has just peeked.
        buffer.reset(4);
        input.peek(buffer.getData(), 0, 4);
        if (buffer.readInt() != brand) {
            return false;
        }
        return true;
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public int read(InputSource input, SeekPosition seekPosition) throws IOException {
        return delegate.read(input, seekPosition);
    }

    @Override
    public void setOutput(OutputSink output) {
        delegate.setOutput(output);
    }

    @Override
    public boolean sniff(InputSource input) throws IOException {
        // heif files start with the box size.
        // The values in different files vary
        // so skip the first four bytes.
        input.advancePeek(4);
        // The first constant must match before the second is checked. Either mismatch rejects the
        // input.
        if (!matchesBrand(input, 0x66747970)) {
            return false;
        }
        if (!matchesBrand(input, 0x68656963)) {
            return false;
        }
        return true;
    }

    @Override
    public void release() {

    }

}

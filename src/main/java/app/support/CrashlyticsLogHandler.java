package app.support;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * Writes log records to the Crashlytics log.
 */
public class CrashlyticsLogHandler extends Handler {
    private SimpleFormatter formatter;

    public CrashlyticsLogHandler() {
        this.formatter = new SimpleFormatter();
    }

    /**
     * Each record is sent on publish with nothing buffered, so close and flush do nothing.
     */
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    /**
     * One Crashlytics line per record: the level, a tab, the logger name, a tab, then the
     * formatted message.
     */
    @Override
    public void publish(final LogRecord record) {
        final StringBuilder stringBuilder = new StringBuilder();
        final String loggerName = record.getLoggerName();

        stringBuilder.append(record.getLevel());
        stringBuilder.append("\t");
        stringBuilder.append(loggerName);
        stringBuilder.append("\t");

        stringBuilder.append(formatter.formatMessage(record));

        final String message = stringBuilder.toString();

        FirebaseCrashlytics.getInstance().log(message);
    }
}

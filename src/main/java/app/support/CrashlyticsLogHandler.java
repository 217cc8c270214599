package app.support;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

import logformat.MessageFormatter;

/**
 * Writes log records to the Crashlytics log.
 */
public class CrashlyticsLogHandler extends Handler {
    private MessageFormatter formatter;

    public CrashlyticsLogHandler() {
        this.formatter = new MessageFormatter();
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
     * One Crashlytics line per record: the value from c(), a tab, the logger name, a tab, then the
     * formatted message.
     */
    @Override
    public void publish(final LogRecord record) {
        final pl.brightinventions.slf4android.LogRecord attachedRecord = pl.brightinventions.slf4android.LogRecord.a(record);

        final StringBuilder stringBuilder = new StringBuilder();
        final String loggerName = record.getLoggerName();

        stringBuilder.append(attachedRecord.c());
        stringBuilder.append("\t");
        stringBuilder.append(loggerName);
        stringBuilder.append("\t");

        formatter.append(attachedRecord, stringBuilder);

        final String message = stringBuilder.toString();

        FirebaseCrashlytics.getInstance().log(message);
    }
}

/*
 * Builds each record's text by putting the arguments, in order, where "{}" appears in the format,
 * then hands a LogRecord to the java.util.logging logger of the given name. The public methods
 * differ only in Level: trace is FINEST, debug FINE, info INFO, warn WARNING and error SEVERE. All
 * of them forward to the private log; the *WithCause ones pass the cause as the single argument.
 */
package logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * The app's logger: slf4j-style messages with "{}" placeholders, written to java.util.logging
 * (the handlers on {@link LogConfiguration#getRootLogger()} receive every record). A Throwable
 * as last argument, beyond the placeholders, is logged as the record's cause.
 */
public final class Logger {
    private final java.util.logging.Logger log;

    Logger(String name) {
        log = java.util.logging.Logger.getLogger(name);
    }

    public void trace(String format, Object... args) { log(Level.FINEST, format, args); }
    public void traceWithArg(String format, Object arg) { log(Level.FINEST, format, arg); }
    public void traceWithArgs(String format, Object... args) { log(Level.FINEST, format, args); }
    public void debug(String format, Object... args) { log(Level.FINE, format, args); }
    public void debugWithArg(String format, Object arg) { log(Level.FINE, format, arg); }
    public void debugVarargs(String format, Object... args) { log(Level.FINE, format, args); }
    public void info(String format, Object... args) { log(Level.INFO, format, args); }
    public void infoWithArgs(String format, Object... args) { log(Level.INFO, format, args); }
    public void infoVarargs(String format, Object... args) { log(Level.INFO, format, args); }
    public void warn(String format, Object... args) { log(Level.WARNING, format, args); }
    public void warnWithArg(String format, Object arg) { log(Level.WARNING, format, arg); }
    public void warnWithArgs(String format, Object... args) { log(Level.WARNING, format, args); }
    public void warnVarargs(String format, Object... args) { log(Level.WARNING, format, args); }
    public void warnWithCause(String message, Throwable cause) { log(Level.WARNING, message, cause); }
    public void error(String format, Object... args) { log(Level.SEVERE, format, args); }
    public void errorWithArg(String format, Object arg) { log(Level.SEVERE, format, arg); }
    public void errorWithArgs(String format, Object... args) { log(Level.SEVERE, format, args); }
    public void errorWithCause(String message, Throwable cause) { log(Level.SEVERE, message, cause); }

    private void log(Level level, String format, Object... args) {
        // Returns before any formatting, so a filtered level builds no string and calls no
        // argument's toString.
        if (!log.isLoggable(level)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        int used = 0;
        int from = 0;
        // Stops at whichever runs out first, placeholders or arguments. For example, "a {} b {}"
        // with [1] gives "a 1 b {}", and with [1, 2, 3] the 3 is left over.
        for (int at = format.indexOf("{}"); at >= 0 && used < args.length; at = format.indexOf("{}", from)) {
            text.append(format, from, at).append(args[used++]);
            from = at + 2;
        }
        text.append(format.substring(from));
        LogRecord record = new LogRecord(level, text.toString());
        record.setLoggerName(log.getName());
        // Only a left-over last Throwable becomes the cause. "failed {}" with [e] prints e into
        // the text and attaches nothing, while warnWithCause("failed", e) attaches e.
        if (used < args.length && args[args.length - 1] instanceof Throwable) {
            record.setThrown((Throwable) args[args.length - 1]);
        }
        log.log(record);
    }
}

package logging;

/** The logging set-up: every {@link Logger} writes to java.util.logging's root logger. */
public final class LogConfiguration {
    private static final LogConfiguration INSTANCE = new LogConfiguration();

    public static LogConfiguration getInstance() {
        return INSTANCE;
    }

    /** Handlers added here receive the records of every logger in the app. */
    public java.util.logging.Logger getRootLogger() {
        return java.util.logging.Logger.getLogger("");
    }
}

package shield.core;

/**
 * Process-wide logger. The level passed to the first getInstance call is kept, and later levels
 * are ignored.
 */
public final class ShieldLogger {

    public static ShieldLogger instance;

    public final com.calveria.android.Shield.LogLevel logLevel;

    public ShieldLogger(String tag, com.calveria.android.Shield.LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Not synchronized, so concurrent first calls may each create an instance.
     */
    public static ShieldLogger getInstance(com.calveria.android.Shield.LogLevel logLevel) {
        if (instance == null) {
            instance = new ShieldLogger("Shield", logLevel);
        }

        return instance;
    }

    /**
     * Passes the message to the debug logger when the INFO level is enabled
     */
    public void info(String message, Object... args) {
        final boolean isLoggable = isLoggable(com.calveria.android.Shield.LogLevel.INFO);
        if (isLoggable) {
            DebugLogger.getDefaultInstance().print(message, args);
        }
    }

    public void error(Throwable throwable, String message, Object... args) {
        final boolean isLoggable = isLoggable(com.calveria.android.Shield.LogLevel.INFO);
        if (isLoggable) {
            DebugLogger.getDefaultInstance().error(throwable, message, args);
        }
    }

    /**
     * A level is loggable when the configured level sits at or after it in enum declaration order.
     */
    public final boolean isLoggable(com.calveria.android.Shield.LogLevel compareWith) {
        return logLevel.ordinal() >= compareWith.ordinal();
    }

}

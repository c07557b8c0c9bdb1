package shield.core;

import android.app.Application;

public final class DebugLogger {

    public final String tag;
    public final boolean debugEnabled;

    public static DebugLogger instance;

    public static Application application;

    /**
     * A null or empty tag falls back to "Shield".
     */
    public DebugLogger(String tag) {
        if (SettingsHelper.isNullOrEmpty(tag)) {
            this.tag = "Shield";
        } else {
            this.tag = tag;
        }
        // The flag is always false here, so each logging method returns before formatting
        // anything.
        debugEnabled = false;
    }

    public static DebugLogger getDefaultInstance() {

        // The shared instance is replaced whenever its tag is not "Shield". Alternating this call
        // with getInstance(other) therefore keeps recreating it.
        if (instance == null || !instance.tag.equals("Shield")) {
            instance = new DebugLogger("Shield");
        }

        return instance;
    }

    public static DebugLogger getInstance(String tag) {
        if (instance == null || !instance.tag.equals(tag)) {
            instance = new DebugLogger(tag);
        }
        // The warning only goes through debug(), which returns early while debugEnabled is false.
        if (application == null) {
            instance.debug("Application is not initialized. There'll be no app_version");
        }
        return instance;
    }

    public void debug(String message, Object... args) {
        if (!debugEnabled) return;

        message = String.format(message, args);


    }

    public void logThrowable(Throwable error) {
        if (!debugEnabled) return;

        if (error.getMessage() != null) {
            String message = error.getLocalizedMessage();


        }
    }

    public void error(Throwable error, String message, Object... args) {
        if (!debugEnabled) return;

        message = String.format(message, args);
    }

    public void print(String message, Object... args) {
        if (!debugEnabled) return;

        message = String.format(message, args);


    }

    /**
     * Only the first non-null application is kept, and later calls are ignored.
     */
    public static void setApplication(Application app) {
        if (application == null) {
            application = app;
        }
    }

}

/*
 * Singleton Initializer with two private helpers that turn on every StrictMode check, one for the
 * calling thread and one for the whole VM. Each helper reports violations only to the log and
 * writes a debug line once its policy is installed.
 */
package in.calteria.instrumentation;

import android.os.StrictMode;

import in.calteria.app.Initializer;

import org.jetbrains.annotations.NotNull;
import timber.log.Timber;


public final class StrictModeInitializer implements Initializer {
    @NotNull public static final StrictModeInitializer INSTANCE = new StrictModeInitializer();
    private StrictModeInitializer() {}

    private final void configureThreadPolicy() {
        // With penaltyLog as the only penalty, violations are logged and the process keeps
        // running.
        StrictMode.ThreadPolicy.Builder threadPolicy = new StrictMode.ThreadPolicy.Builder().detectAll();
        threadPolicy.penaltyLog();
        StrictMode.setThreadPolicy(threadPolicy.build());
        Timber.d("StrictMode ThreadPolicy set");
    }

    private final void configureVmPolicy() {
        StrictMode.VmPolicy.Builder vmPolicy = new StrictMode.VmPolicy.Builder().detectAll();
        vmPolicy.penaltyLog();
        StrictMode.setVmPolicy(vmPolicy.build());
        Timber.d("StrictMode VmPolicy set");
   }

    @Override
    public void init() {
   }
}

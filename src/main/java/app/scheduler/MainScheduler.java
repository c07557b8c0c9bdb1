/*
 * Supplies the RxJava main-thread scheduler backed by the main Looper. The holder class builds the
 * HandlerScheduler only when it is first read, and the RxAndroid plugin hooks can substitute it
 * both at start and on each lookup.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.Scheduler;

public abstract class MainScheduler {
    /**
     * The callable lets the init hook replace the scheduler before MainThreadHolder is read.
     */
    public static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(() -> MainThreadHolder.scheduler);

    public abstract static class MainThreadHolder {
        /**
         * Messages are posted as ordinary, non-asynchronous messages.
         */
        public static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    public static Scheduler mainSchedulerInstance() {
        // The lookup hook is applied on every call, so a replaced scheduler takes effect without
        // restarting.
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }
}

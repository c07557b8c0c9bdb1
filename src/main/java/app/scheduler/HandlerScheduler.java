/*
 * An RxJava Scheduler that runs tasks by posting messages to an Android Handler. scheduleDirect
 * posts one task at a time, while each worker from createWorker shares the handler and async flag
 * and tags its messages so dispose removes them together. Every task is wrapped in a
 * ScheduledRunnable, which runs the task and sends any thrown error to RxJavaPlugins.onError.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

public final class HandlerScheduler extends Scheduler {

    /**
     * One worker per createWorker call. Once disposed, its schedule calls post nothing.
     */
    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;
        /**
         * Volatile because dispose and schedule may run on different threads.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }
            if (this.disposed) {
                return Disposables.disposed();
            }
            // Applies any installed RxJava scheduling hook before wrapping the task.
            Runnable wrapper = RxJavaPlugins.onSchedule(run);
            Handler handler = this.handler;
            ScheduledRunnable task = new ScheduledRunnable(handler, wrapper);
            Message message = Message.obtain(handler, task);
            // Tag the message with this worker so dispose() can remove all of its messages.
            message.obj = this;
            if (this.async) {
                message.setAsynchronous(true);
            }
            // Delays become whole milliseconds; 2 seconds gives 2000, and anything under 1 ms
            // gives 0.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            // dispose may have run between the first check and posting, and its removal could miss
            // this message. Checking again and removing the task keeps a disposed worker from
            // running it.
            if (!this.disposed) {
                return task;
            }
            this.handler.removeCallbacks(task);
            return Disposables.disposed();
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // Removes every pending message whose obj is this worker, that is, all of this
            // worker's tasks.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }

    /**
     * The posted unit of work. It is also the Disposable handed back, so callers can cancel a
     * pending run.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {

        public final Runnable task;

        public final Handler handler;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {
            // Only a run still queued is removed; a run already underway goes on.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public void run() {
            try {
                // A failing task is reported to RxJava's global error handler instead of
                // propagating on the Handler thread.
                this.task.run();
            } catch (Throwable error) {
                RxJavaPlugins.onError(error);
            }
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }
    }


    public final Handler handler;

    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        Runnable wrapper = RxJavaPlugins.onSchedule(run);
        Handler handler = this.handler;
        ScheduledRunnable task = new ScheduledRunnable(handler, wrapper);
        Message message = Message.obtain(handler, task);
        if (this.async) {
            message.setAsynchronous(true);
        }
        this.handler.sendMessageDelayed(message, unit.toMillis(delay));
        return task;
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Each call creates a new worker over the same handler and async setting.
        return new HandlerWorker(this.handler, this.async);
    }
}

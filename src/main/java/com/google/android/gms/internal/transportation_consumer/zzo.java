/*
 * Runs zzi tasks on a supplied ScheduledExecutorService, once through zzb or repeatedly through
 * zzc. Results and errors reach a zzj callback as zzm or zzl runnables posted to a Handler on the
 * main looper. Only repeating tasks are remembered, keyed by task in zzd, so zza can cancel them
 * later; for one-shot tasks zza finds no entry and does nothing.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class zzo implements zzk {
    private static final Handler zzb = new Handler(Looper.getMainLooper());
    public static final int zza = 0;
    private final Map zzd = new HashMap();
    private final ScheduledExecutorService zzc;

    public zzo(ScheduledExecutorService scheduledExecutorService) {
        this.zzc = scheduledExecutorService;
    }

    @Override
    public final void zza(zzi task) {
        Future future = (Future) this.zzd.get(task);
        if (future != null) {
            // Passing true interrupts the task if it is running at that moment.
            future.cancel(true);
        }
    }

    public static void zzd(Exception exc, zzj callback) {
        zzf(exc, callback);
    }

    @Override
    public final void zzc(long delayMillis, zzi task, zzj callback) {
        try {
            // An initial delay of 0 starts the first run at once; with delayMillis 500, each later
            // run begins 500 ms after the previous one finishes.
            ScheduledFuture scheduleWithFixedDelay = this.zzc.scheduleWithFixedDelay(new zzn(task, callback), 0L, delayMillis, TimeUnit.MILLISECONDS);
            if (scheduleWithFixedDelay != null) {
                this.zzd.put(task, scheduleWithFixedDelay);
            }
        } catch (RejectedExecutionException e) {
            // A rejected schedule is reported to the callback on the main thread rather than
            // thrown to the caller.
            zzf(e, callback);
        }
    }

    // Delivers the result on the main thread.
    public static void zze(Object result, zzj callback) {
        zzb.post(new zzm(callback, result));
    }

    // Delivers the failure on the main thread.
    private static void zzf(Exception exc, zzj callback) {
        zzb.post(new zzl(callback, exc));
    }

    @Override
    public final void zzb(zzi task, zzj callback) {
        // No future is kept here, so zza cannot cancel this task, and unlike zzc a
        // RejectedExecutionException is not caught.
        this.zzc.execute(new zzn(task, callback));
    }
}

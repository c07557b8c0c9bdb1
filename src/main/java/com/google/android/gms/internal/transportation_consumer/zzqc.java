/*
 * ThreadFactory that wraps another factory, naming each thread from a format and a counter and
 * optionally setting its daemon flag. The priority and handler arguments are not stored.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

final class zzqc implements ThreadFactory {
    final ThreadFactory zza;
    final String zzb;
    final AtomicLong zzc;
    final Boolean zzd;

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = this.zza.newThread(r);
        if (this.zzb != null) {
            String format = this.zzb;
            Object[] objects = new Object[1];
            AtomicLong atomicLong = this.zzc;
            atomicLong.getClass();
            // getAndIncrement hands each thread the next number, so a format "pool-%d" with a
            // fresh counter names the threads pool-0, pool-1 and so on.
            objects[0] = Long.valueOf(atomicLong.getAndIncrement());
            thread.setName(String.format(Locale.ROOT, format, objects));
        }
        // Null leaves the daemon flag as the wrapped factory set it.
        if (this.zzd != null) {
            thread.setDaemon(this.zzd.booleanValue());
        }
        return thread;
    }

    public zzqc(ThreadFactory factory, String nameFormat, AtomicLong threadCount, Boolean daemon, Integer priority,
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        zza = factory;
        zzb = nameFormat;
        zzc = threadCount;
        zzd = daemon;
    }
}

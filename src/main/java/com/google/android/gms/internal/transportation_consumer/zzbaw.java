/*
 * Base type holding shared static instances. zza throws InterruptedIOException when the current
 * thread's interrupt flag is set; isInterrupted leaves the flag set.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.io.IOException;
import java.io.InterruptedIOException;

import org.jetbrains.annotations.NotNull;

public class zzbaw {

    @NotNull
    public static final zzbav zzb;

    @NotNull
    public static final zzbaw zzc;

    public static final void zza() throws IOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
    }

    static {
        zzb = new zzbav(null);
        zzc = new zzbau();
    }
}

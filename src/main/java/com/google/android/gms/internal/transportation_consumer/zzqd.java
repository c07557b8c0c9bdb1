package com.google.android.gms.internal.transportation_consumer;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class zzqd {
    private String zza = null;
    private Boolean zzb = null;

    /** Sets the format for the thread name. */
    public final zzqd zzb(String nameFormat) {
        // Fails early on an invalid format.
        String.format(Locale.ROOT, nameFormat, new Integer[]{Integer.valueOf(0)});
        this.zza = nameFormat;
        return this;
    }

    /** Builds a new ThreadFactory using the builder's values. */
    public final ThreadFactory zzc() {
        String nameFormat = this.zza;
        Boolean daemon = this.zzb;
        ThreadFactory factory = Executors.defaultThreadFactory();
        AtomicLong count = (nameFormat != null) ? new AtomicLong(0) : null;
        return new zzqc(factory, nameFormat, count, daemon, null, null);
    }

    // Always marks threads as daemon; the argument is not read.
    public final zzqd zza(boolean daemon) {
        this.zzb = Boolean.valueOf(true);
        return this;
    }
}

/*
 * Factory whose zza creates a new single-thread scheduled executor on each call and hands it to
 * zzaap.zza before returning it.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class zzbn implements zzaan {
    @Override
    public final Object zza() {
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        zzaap.zza(scheduledExecutorService);
        return scheduledExecutorService;
    }
}

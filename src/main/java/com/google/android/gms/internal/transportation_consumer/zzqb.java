/*
 * Returns zzpz.INSTANCE as an Executor for callers that need one.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.concurrent.Executor;

public final class zzqb {
    public static Executor zza() {
        return zzpz.INSTANCE;
    }
}

/*
 * Same retrying compare-and-swap as zzpv, but done through Unsafe at a raw field offset, returning
 * false only on a real mismatch.
 */
package com.google.android.gms.internal.transportation_consumer;

import sun.misc.Unsafe;

public final class zzpx {
    public static boolean zza(Unsafe updater, Object obj, long compareUpdater, Object expect, Object update) {
        do {
            if (updater.compareAndSwapObject(obj, compareUpdater, expect, update)) {
                return true;
            }
        } while (updater.getObject(obj, compareUpdater) == expect);
        return false;
    }
}

/*
 * Compare-and-set through a field updater that retries while the field still equals expect, so
 * false means only that another value was found.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class zzpv {
    public static boolean zza(AtomicReferenceFieldUpdater updater, Object obj, Object expect, Object update) {
        do {
            if (updater.compareAndSet(obj, expect, update)) {
                return true;
            }
        } while (updater.get(obj) == expect);
        return false;
    }
}

/*
 * Null-safe equality: true for the same reference, false when only the first is null, otherwise
 * the first's equals decides.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzde {
    public static boolean zza(Object object, Object other) {
        if (object == other) {
            return true;
        }
        if (object == null) {
            return false;
        }
        return object.equals(other);
    }
}

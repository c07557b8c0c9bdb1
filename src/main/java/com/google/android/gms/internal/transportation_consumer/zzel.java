/*
 * Null-safe equality: true for the same reference or both null, false if only obj1 is null,
 * otherwise obj1.equals(obj2).
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzel {
    public static boolean zza(Object obj1, Object obj2) {
        if (obj1 == obj2) {
            return true;
        }
        if (obj1 != null) {
            return obj1.equals(obj2);
        }
        return false;
    }
}

/*
 * True for identical references, otherwise object.equals(other) decides; object must be non-null.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzcz {
    public static boolean zza(Object object, Object other) {
        return object == other || object.equals(other);
    }
}

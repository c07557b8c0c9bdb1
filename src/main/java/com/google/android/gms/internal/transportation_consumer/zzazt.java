/*
 * Its constructor ignores the long argument, so instances hold no state.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzazt {

    public zzazt(long value) {
    }
}

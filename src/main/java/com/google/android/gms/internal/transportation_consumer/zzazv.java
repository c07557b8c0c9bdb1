/*
 * Its constructor ignores both arguments, so instances hold no state.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzazv {

    public zzazv(String text, long value) {
    }
}

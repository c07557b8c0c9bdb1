/*
 * Mutable holder for one object; zzazq keeps each subchannel's state here.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzazn {
    Object zza;

    public zzazn(Object obj) {
        this.zza = obj;
    }
}

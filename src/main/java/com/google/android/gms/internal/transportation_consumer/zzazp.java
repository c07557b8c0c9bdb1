/*
 * Picker base adding zzb, which zzazq uses to skip identical picker updates.
 */
package com.google.android.gms.internal.transportation_consumer;

abstract class zzazp extends zzafy {
    public zzazp(zzazo marker) {
    }

    public abstract boolean zzb(zzazp other);
}

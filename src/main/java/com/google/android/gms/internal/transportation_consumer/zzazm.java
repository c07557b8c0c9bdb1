/*
 * Hands out the elements of a fixed, non-empty list in turn, starting at a chosen index and
 * cycling back to the front. A shared volatile counter is advanced atomically on every pick, so
 * each concurrent caller gets the next slot. zzb lets the owner check whether a new picker would
 * serve the same elements as an older one.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

final class zzazm extends zzazp {
    private volatile int zzc;
    private final List zzb;
    // Updates zzc, which it looks up by name.
    private static final AtomicIntegerFieldUpdater zza;

    @Override
    public final zzafs zza(zzaft args) {
        List list = this.zzb;
        int size = list.size();
        AtomicIntegerFieldUpdater updater = zzazm.zza;
        int next = updater.incrementAndGet(this);
        // Wrap the shared counter back into the list's range.
        if (next >= size) {
            // Example with three elements: a counter value of 3 becomes 0 and 4 becomes 1. The
            // compare-and-set can lose to another thread, and the wrapped index is used either
            // way.
            int wrapped = next % size;
            updater.compareAndSet(this, next, wrapped);
            next = wrapped;
        }
        return zzafs.zzd((zzafx) list.get(next), null);
    }

    @Override
    public final boolean zzb(zzazp picker) {
        if (!(picker instanceof zzazm)) {
            return false;
        }
        zzazm other = (zzazm) picker;
        if (other == this)
            return true;
        if (this.zzb.size() != other.zzb.size()) {
            return false;
        }
        // Order is ignored, so two lists of equal size where one contains every element of the
        // other are treated as equal.
        if (!new HashSet(this.zzb).containsAll(other.zzb)) {
            return false;
        }
        return true;
    }

    public zzazm(List list, int startIndex) {
        super(null);
        // An empty list would make the modulo in zza divide by zero.
        zzhi.zzf(!list.isEmpty(), "empty list");
        this.zzb = list;
        // The counter starts one below startIndex, so the first pick returns the element at
        // startIndex.
        this.zzc = startIndex - 1;
    }

    @Override
    public final String toString() {
        zzhc toStringHelper = zzhd.zza(zzazm.class);
        List list = this.zzb;
        toStringHelper.zzd("list", list);
        return toStringHelper.toString();
    }

    static {
        zza = AtomicIntegerFieldUpdater.newUpdater(zzazm.class, "zzc");
    }
}

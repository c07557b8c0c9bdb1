/*
 * Observable status that runs the binding's current task zzb through the scheduler zza while
 * observers are active. Becoming active posts zzs.zze() and schedules the task with callback zze,
 * delayed by zzd when zzc is set. Becoming inactive posts zzs.zzd() and hands zzb to zza.zza.
 * zza() swaps in a fresh task and zzb(long) changes the delay, each restarting the cycle.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzq extends zzu {
    private final zzj zze = new zzp(this);
    private final zzk zza;
    private final com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers.zza zzf;
    private zzi zzb;
    private final boolean zzc;
    private long zzd;

    public zzq(
            zzk scheduler,
            com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers.zza binding,
            byte[] extra
    ) {
        zza = scheduler;
        zzf = binding;
        zzb = binding.zza();

        zzc = true;
        // The delay defaults to 5000 and is passed to zza.zzc unchanged.
        zzd = 5_000L;
    }

    private void zzc() {
        if (zzb == null) {
            return;
        }

        setValue(zzs.zzd());
        zza.zza(zzb);
    }

    private void zzd() {
        if (zzb == null || !hasActiveObservers()) {
            return;
        }

        if (zzc) {
            zzc();
            setValue(zzs.zze());

            long delay = zzd;
            // A delay of zero or less posts zzs.zze() but schedules nothing.
            if (delay > 0) {
                zza.zzc(delay, zzb, zze);
            }
        } else {
            setValue(zzs.zze());
            zza.zzb(zzb, zze);
        }
    }

    @Override
    public final void onActive() {
        super.onActive();
        zzd();
    }

    @Override
    public final void onInactive() {
        super.onInactive();
        zzc();
    }

    /** Re-reads the current target from the binding and restarts the updates. */
    public final void zza() {
        // The new task is read first, but zzc() must still run against the old zzb before it is
        // replaced.
        zzi nextTask = zzf.zza();
        zzc();
        zzb = nextTask;
        zzd();
    }

    public final void zzb(long delayMillis) {
        this.zzd = delayMillis;
        if (zzc) {
            zzd();
        }
    }
}

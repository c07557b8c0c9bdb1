/*
 * Registers the round-robin balancer. It reports itself available with priority 5 under the name
 * "round_robin", creates a zzazq for each helper, and answers every config map with a "no service
 * config" result.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.Map;

public final class zzazr extends zzagc {

    public static final int a;

    static {
        a = 0;
    }

    @Override
    public final boolean zze() {
        return true;
    }

    @Override
    public final int zzb() {
        return 5;
    }

    @Override
    public final String zzd() {
        return "round_robin";
    }

    @Override
    public final zzaga zza(zzafr helper) {
        return new zzazq(helper);
    }

    @Override
    public final zzahe zzc(Map map) {
        return zzahe.zza("no service config");
    }
}

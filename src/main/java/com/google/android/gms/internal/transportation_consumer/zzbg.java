/*
 * Factory that reads the Context from its provider and builds a zzei with a fixed string tag.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.content.Context;

public final class zzbg implements zzaan {
    private final zzazw zza;

    @Override
    public final Object zza() {
        Context context = (Context) this.zza.zza();
        return new zzei(context, "CABRIO_CONSUMER");
    }

    public zzbg(zzazw contextProvider) {
        this.zza = contextProvider;
    }
}

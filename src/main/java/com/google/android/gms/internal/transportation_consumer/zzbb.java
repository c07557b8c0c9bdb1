/*
 * Collects an API key, SDK version, context and session id through chained setters. zze then
 * checks each value with zzaap.zzb against its expected type and builds a zzbd from them.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.content.Context;

final class zzbb implements zzay {
    private String zza;
    private String zzb;
    private Context zzc;
    private String zzd;

    @Override
    public final zzaz zze() {
        // Argument order matters here: zzbd takes the API key first and the SDK version second.
        zzaap.zzb(this.zza, String.class);
        zzaap.zzb(this.zzb, String.class);
        zzaap.zzb(this.zzc, Context.class);
        zzaap.zzb(this.zzd, String.class);
        return new zzbd(this.zza, this.zzb, this.zzc, this.zzd, null);
    }

    @Override
    public final zzay zza(Context context) {
        this.zzc = context;
        return this;
    }

    @Override
    public final zzay zzb(String sdkVersion) {
        this.zzb = sdkVersion;
        return this;
    }

    /**
     * Setter names do not match field names: zzc stores the API key in zza, and zzb stores the SDK
     * version in zzb.
     */
    @Override
    public final zzay zzc(String apiKey) {
        this.zza = apiKey;
        return this;
    }

    @Override
    public final zzay zzd(String sessionId) {
        this.zzd = sessionId;
        return this;
    }

    private zzbb() {
    }

    public zzbb(zzba marker) {
        this();
    }
}

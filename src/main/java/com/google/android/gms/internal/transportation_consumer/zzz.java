/*
 * Requests one trip's data repeatedly and keeps the request ready for the next call. The
 * constructor takes the trip id from TripName, gets a derived stub from zzacf.zzf with zzh.zza and
 * that id, and builds the first request. Each zza() call reports to the zzej tracker, sends the
 * request through zzazg.zza and, on a non-null reply, stores it in zzg and copies four of its
 * values into the next request.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.os.SystemClock;

import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripName;

import java.util.concurrent.TimeUnit;

public final class zzz implements zzi {
    private static final String zza = "zzz";
    /**
     * This fallback is built once with zzb(1L) and is used in the first request and whenever a
     * reply's value has zzc() of 0 or less.
     */
    private static final zzwc zzb;
    private zzacc zzg;
    private final String zze;
    private final zzacf zzc;
    private final zzej zzd;
    private zzabd zzf;

    static {
        zzwb builder = zzwc.zzd();
        builder.zzb(1L);
        zzb = (zzwc) builder.zzh();
    }

    public zzz(zzacf stub, String tripName, zzej tracker) {
        TripName name = TripName.create(tripName);
        zze = name.getTripId();
        zzc = (zzacf) stub.zzf(zzh.zza, name.getTripId());
        this.zzd = tracker;
        zzabc requestBuilder = zzabd.zzd();
        requestBuilder.zzc(zzeu.zza());
        requestBuilder.zzd(tripName);
        zzwc defaultValue = zzz.zzb;
        requestBuilder.zzb(defaultValue);
        requestBuilder.zzp(defaultValue);
        requestBuilder.zzo(defaultValue);
        requestBuilder.zza(defaultValue);
        requestBuilder.zzq(4);
        zzf = (zzabd) requestBuilder.zzh();
    }

    public final zzacc zza() {
        zzd.zzH(zze, this.zzf);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        zzacc response;
        try {
            String requestText = String.valueOf(this.zzf);
            // The text is built but not used.
            new StringBuilder().append("FleetEngine.TripService.GetTrip with:").append(requestText);
            zzayz call = zzc.zze(10L, TimeUnit.SECONDS);
            zzabd request = this.zzf;
            response = (zzacc) zzazg.zza(call.zzd(), zzacg.zzb(), call.zzc(), request);
            String responseText = String.valueOf(response);
            new StringBuilder().append("FleetEngine.TripService.GetTrip returned:").append(responseText);
        } catch (Exception e) {
            // Failures are reported with the start time and then rethrown, so zzf and zzg keep
            // their old values.
            zzd.zzI(zze, e, elapsedRealtime);
            throw e;
        }
        // A null reply leaves the request and the stored reply unchanged and is returned as is.
        if (response != null) {
            // On the first success zzg is still null, so the tracker gets null as the previous
            // reply.
            zzd.zzJ(response, zzg, elapsedRealtime);
            zzg = response;
            // Carries the returned values into the next request, falling back to the default.
            zzabc requestBuilder = zzabd.zze(this.zzf);
            // For example, if zzH().zzc() is 5, the next request carries that zzH; if it is 0, the
            // fallback zzb is used instead.
            requestBuilder.zzb(response.zzH().zzc() > 0L ? response.zzH() : zzb);
            requestBuilder.zzp(response.zzN().zzc() > 0L ? response.zzN() : zzb);
            requestBuilder.zza(response.zzG().zzc() > 0L ? response.zzG() : zzb);
            requestBuilder.zzo(response.zzM().zzc() > 0L ? response.zzM() : zzb);
            requestBuilder.zzq(4);
            this.zzf = (zzabd) requestBuilder.zzh();
        }
        return response;
    }
}

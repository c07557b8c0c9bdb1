/*
 * Sends zzyu requests through the datatransport runtime. The constructor builds a transport named
 * "CABRIO_CONSUMER" on the "cct" backend with proto encoding, and zza sends each request as an
 * event through it.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.runtime.TransportRuntime;

public final class zzei {

  private final Transport zza;


  public zzei(Context context, String appId) {
    // initialize must come before getInstance, which throws if the runtime has not been
    // initialized.
    TransportRuntime.initialize(context);
    // zzrd::zzl is the transformer that turns each zzyu into the bytes that are sent.
    this.zza = TransportRuntime.getInstance().newFactory("cct").getTransport("CABRIO_CONSUMER", zzyu.class, Encoding.of("proto"), zzrd::zzl);
  }

  public final void zza(zzyu request) {
    this.zza.send(Event.d(request));
  }
}

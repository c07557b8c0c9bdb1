/*
 * Passes each request given to zza unchanged to the zzei sender supplied at construction.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.concurrent.ConcurrentHashMap;

public final class zzeg {

  private final zzei zzb;

  private final ConcurrentHashMap zza = new ConcurrentHashMap<>();

  public zzeg(zzei transportSender, byte[] consumer) {
    this.zzb = transportSender;
  }

  public final void zza(zzyu request) {
    this.zzb.zza(request);
  }
}

/*
 * Declares three operations: one returns a zzadb, one takes no arguments, and one accepts an
 * AuthTokenFactory.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;

public interface zzf {
  zzadb zza();

  void zzb();

  void zzc(AuthTokenFactory authTokenFactory);
}

package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.os.Binder;

/** Binder that hands out the ConsumerService instance. */
public final class zzh extends Binder {
  /**
   * zzf casts the IBinder back to this type, so it only works in-process.
   */
  final ConsumerService zza;

  public zzh(ConsumerService consumerService) {
    this.zza = consumerService;
  }
}

/*
 * Creates per-trip objects from a shared trip repository, trip service and dispatcher. zzb builds
 * a ConsumerTripImpl whose zzq source gets the service and a zza binding this factory to the trip
 * id. That zza later calls back into zza(tripId) here, which builds a zzz over the repository.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers;

import com.google.android.gms.internal.transportation_consumer.zzacf;
import com.google.android.gms.internal.transportation_consumer.zzej;
import com.google.android.gms.internal.transportation_consumer.zzi;
import com.google.android.gms.internal.transportation_consumer.zzk;
import com.google.android.gms.internal.transportation_consumer.zzq;
import com.google.android.gms.internal.transportation_consumer.zzz;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel;

/** Constructs instances of TripModel. */
public final class zzb {
  private final zzk zzb;
  private final zzacf zzc;
  private final zzej zza;

  public zzb(
      zzacf tripRepository, zzk tripService, zzej dispatcher) {
    this.zzb = tripService;
    this.zzc = tripRepository;
    this.zza = dispatcher;
  }

  public final zzi zza(String tripId) {
    // Each call builds a new zzz, and every zzz shares the same repository and dispatcher.
    return new zzz(zzc, tripId, zza);
  }

  public final TripModel zzb(String tripId) {
    // The dispatcher given to ConsumerTripImpl is the same zza passed to each zzz.
    ConsumerTripImpl consumerTripImpl =
        new ConsumerTripImpl(
            new zzq(zzb, new zza(this, tripId), null), tripId, zza);

    return consumerTripImpl;
  }
}

/*
 * Turns trip snapshots from a zzq source into a live data of zzau states (zzg) and fans them out
 * to registered TripModelCallbacks. Each snapshot is mapped against the previous state in zzi.
 * Each callback gets its own zzv observer, stored in zza so it can be found and removed.
 * Observation is either lifecycle-bound or forever. ConsumerTripImpl$1 ends forever observation
 * for callbacks tied to an owner, and options changes push their refresh interval into the source.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers;

import android.os.SystemClock;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.transportation_consumer.zzacc;
import com.google.android.gms.internal.transportation_consumer.zzas;
import com.google.android.gms.internal.transportation_consumer.zzat;
import com.google.android.gms.internal.transportation_consumer.zzau;
import com.google.android.gms.internal.transportation_consumer.zzej;
import com.google.android.gms.internal.transportation_consumer.zzhi;
import com.google.android.gms.internal.transportation_consumer.zzir;
import com.google.android.gms.internal.transportation_consumer.zzq;
import com.google.android.gms.internal.transportation_consumer.zzs;
import com.google.android.gms.internal.transportation_consumer.zzt;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.ConsumerTrip;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripModelOptions;

import java.util.Map;

import shared.ErrorDialogs;

public final class ConsumerTripImpl extends ConsumerTrip {
 /**
  * Shared starting state for all instances; zzi begins here so the mapper's first comparisons have
  * a non-null previous state to read.
  */
 private static final zzau zze = zzas.zza(zzacc.zzU()).zzz();


 /**
  * Source of trip data created by {@link zzb}. Its values are mapped into {@link #zzg}, which
  * the registered callbacks observe.
  */
 private final zzq zzf;
 private final com.google.android.gms.internal.transportation_consumer.zzu zzg;
 /**
  * Maps each registered callback to the zzv observer created for it in zzm, so zzl, zzi and later
  * registrations can find it.
  */
 final Map zza;
 /**
  * Last state the mapper produced; each source value is compared against it and then replaces it.
  */
 private zzau zzi;
 private TripModelOptions zzh;

 public ConsumerTripImpl(zzq source, String tripName, zzej dispatcher) {
  super(tripName, dispatcher);

  zzir intMapBuilder = new zzir();
  intMapBuilder.zza();
  this.zza = intMapBuilder.zzc();
  this.zzh = TripModelOptions.builder().build();
  this.zzi = zze;
  this.zzf = source;

  // Keeps the previously derived values where the matching trip fields are unchanged.
  ErrorDialogs mapper =
          tripState -> {
           zzacc trip = (zzacc) tripState;
           zzat builder = zzas.zza(trip);

           // A value is reused only when the trip has the field set and it equals the one seen
           // last time; an unset field always takes the fresh value from zzas.zza.
           if (trip.zzai() &&
                   trip.zzH().equals(zzi.zzj())) {
            builder.zza(zzi.zzc());
           }

           if (trip.zzah() && trip.zzG().equals(zzi.zzi())) {
            builder.zzd(zzi.zze());
           }

           if (trip.zzas() && trip.zzM().equals(zzi.zzm())) {
            builder.zzq(zzi.getRemainingWaypoints());
           }

           if (trip.zzam() && trip.zzK().equals(zzi.zzl())) {
            builder.zzl(zzi.zzg_3());
           }

           zzau currentTripState = builder.zzz();
           zzau tripData = currentTripState.zzt();
           // Saved before returning so the next source value is compared against this state, not
           // an older one.
           zzi = tripData;
           return tripData;
          };

  com.google.android.gms.internal.transportation_consumer.zzu liveData = new com.google.android.gms.internal.transportation_consumer.zzu();
  // Observers attach to liveData, never to zzf, so callbacks see zzf's values only through this
  // source link with the mapper.
  liveData.addSource(zzf, new zzt(liveData, mapper));

  this.zzg = liveData;

  setTripModelOptions(this.zzh);
 }

 @Override
 public final boolean zzl(TripModelCallback tripModelCallback) {
  return zza.containsKey(tripModelCallback);
 }

 @Override
 public final void zzi(TripModelCallback tripModelCallback) {
  com.google.android.gms.internal.transportation_consumer.zzv observer = (com.google.android.gms.internal.transportation_consumer.zzv) zza.remove(tripModelCallback);
  // remove returns null for a callback that was never registered, so unknown callbacks are
  // ignored.
  if (observer != null) zzg.removeObserver(observer);
 }

 @Override
 public final TripInfo zzc() {
  Object value = zzg.getValue();
  // Null before the first value is set, and also when the current value's zzi() is false.
  if (value != null && ((zzs) value).zzi()) {
   return (TripInfo) ((zzs) value).zzh();
  }
  return null;
 }

 @Override
 public final TripModelOptions zzd() {
  return this.zzh;
 }

 @Override
 public final String zze() {
  return this.zzd;
 }

 @Override
 public final void zzf(TripModelCallback tripModelCallback) {
  zzhi.zzc(tripModelCallback, "Callback must be non-null");
  // With no owner, zzm observes forever, so updates continue until the callback is unregistered
  // through zzi.
  this.zzm(null, true, tripModelCallback);
 }

 @Override
 public final void zzg(
          LifecycleOwner lifecycleOwner,
          boolean alwaysActive,
          TripModelCallback tripModelCallback) {
  zzhi.zzc(lifecycleOwner, "LifecycleOwner must be non-null");
  zzhi.zzc(tripModelCallback, "Callback must be non-null");
  this.zzm(lifecycleOwner, alwaysActive, tripModelCallback);
 }

 @Override
 public final void zzh(TripModelOptions tripModelOptions) {
  this.zzh = tripModelOptions;
  // Only the refresh interval reaches the source; the full options object is kept for zzd.
  zzf.zzb(tripModelOptions.getRefreshIntervalMillis());
 }

 @Override
 public final void zzj() {
  zzf.zza();
 }

 @Override
 public final boolean zzk() {
  return zzg.hasActiveObservers();
 }

 /**
  * Helper method to observe the trip state LiveData for a callback.
  *
  * <p>Without an owner, or if {@code alwaysActive} is true, the observer observes forever; with an
  * owner it is removed when the owner is destroyed. Otherwise updates follow the owner's
  * lifecycle.
  *
  * @param owner the lifecycle owner, or null.
  * @param alwaysActive whether to keep receiving updates regardless of the owner's state.
  * @param callback the callback receiving trip model updates and errors.
  */
 private void zzm(LifecycleOwner owner, boolean alwaysActive, TripModelCallback callback) {
  // zza.put below only swaps the map entry; it would not detach an observer already attached to
  // zzg for this callback.
  unregisterTripCallback(callback);
  com.google.android.gms.internal.transportation_consumer.zzv observer = new zzv(zzd, callback, zzb);
  if (owner == null || alwaysActive) {
   zzg.observeForever(observer);
   // The registration time comes from the elapsedRealtime clock, read right after subscribing.
   observer.zzc(SystemClock.elapsedRealtime());
   if (owner != null) {
    owner.getLifecycle().addObserver(new ConsumerTripImpl$1(this, observer));
   }
  } else {
   zzg.observe(owner, observer);
   observer.zzc(SystemClock.elapsedRealtime());
  }
  // Stored after subscribing, so zzl reports a callback as registered once its observer is
  // attached.
  zza.put(callback, observer);
 }

 /**
  * Lets ConsumerTripImpl$1 reach the private zzg so it can detach its observer on destroy.
  */
 public static com.google.android.gms.internal.transportation_consumer.zzu zza(ConsumerTripImpl tripModelImpl) {
  return tripModelImpl.zzg;
 }

}

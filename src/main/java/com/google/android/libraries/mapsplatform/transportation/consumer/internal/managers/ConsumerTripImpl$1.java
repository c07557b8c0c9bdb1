/*
 * Ties one trip-state observer to an owner's lifecycle. ConsumerTripImpl.zzm adds it when a
 * callback with an owner is kept always active. On destroy it detaches that observer from the trip
 * live data and then unsubscribes itself.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

// Listens to the lifecycle's ON_DESTROY event in order to remove an observer from the LiveData
// object.
class ConsumerTripImpl$1 implements DefaultLifecycleObserver {
 final ConsumerTripImpl zzb;
 final com.google.android.gms.internal.transportation_consumer.zzv zza;

 public ConsumerTripImpl$1(ConsumerTripImpl consumerTripImpl, com.google.android.gms.internal.transportation_consumer.zzv observer) {
  this.zzb = consumerTripImpl;
  this.zza = observer;
 }

 public final void onCreate(LifecycleOwner owner) {}

 public final void onDestroy(LifecycleOwner owner) {
  // The observer was added with observeForever in zzm, so this call is what ends its updates once
  // the owner is destroyed.
  ConsumerTripImpl.zza(zzb).removeObserver(zza);
  // Unsubscribing afterwards means the owner's lifecycle no longer holds this object and its
  // observer.
  owner.getLifecycle().removeObserver(this);
 }

 public final void onPause(LifecycleOwner owner) {}

 public final void onResume(LifecycleOwner owner) {}

 public final void onStart(LifecycleOwner owner) {}

 public final void onStop(LifecycleOwner owner) {}
}

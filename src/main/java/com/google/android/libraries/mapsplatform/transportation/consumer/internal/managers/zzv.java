/*
 * Per-callback observer for trip states. For each new zzau it compares a fixed set of properties
 * with the state it last saw. For each property that differs, it calls the matching
 * TripModelCallback method and, for most, a zzej method with the state's zzr() value. The previous
 * state starts as the baseline with the constructor's string set through zzt, so the first real
 * state reports every property that differs from that baseline. Errors are reported with the last
 * state seen.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers;

import android.os.SystemClock;

import com.google.android.gms.internal.transportation_consumer.zzacc;
import com.google.android.gms.internal.transportation_consumer.zzas;
import com.google.android.gms.internal.transportation_consumer.zzat;
import com.google.android.gms.internal.transportation_consumer.zzau;
import com.google.android.gms.internal.transportation_consumer.zzej;
import com.google.android.gms.internal.transportation_consumer.zzik;
import com.google.android.gms.internal.transportation_consumer.zzwc;
import com.google.android.gms.internal.transportation_consumer.zzwx;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.Route;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TerminalLocation;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficData;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripUpdateError;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation;

import java.util.List;

// Observer that notifies a callback of trip changes.
//
// Whenever any observed trip property changes in the source, the matching method of the callback
// received during construction is called.
public final class zzv extends com.google.android.gms.internal.transportation_consumer.zzv {
 /**
  * Baseline each instance copies to build its starting previous state.
  */
 private static final zzau zzb = zzas.zza(zzacc.zzU()).zzz();
 private final TripModelCallback zzc;
 private final zzej zzd;
 /**
  * Last state seen; it starts as the baseline and is replaced at the end of every non-null zzb
  * call.
  */
 private zzau zze;

 public zzv(
         String str, TripModelCallback tripModelCallback, zzej analyticsLogger) {
  zzat builder = zzb.zzb();
  // getClass() throws NullPointerException on null, so each null argument fails here in the
  // constructor rather than on the first update.
  str.getClass();
  builder.zzt(str);
  this.zze = builder.zzz();
  tripModelCallback.getClass();
  this.zzc = tripModelCallback;
  analyticsLogger.getClass();
  this.zzd = analyticsLogger;
 }

 /**
  * Calls listener when the values differ: the same reference or equal values count as unchanged,
  * and null versus non-null counts as a change. Example: previous 5, new null, so the listener
  * gets null.
  */
 private static void zzt(Object obj, Object obj2, zzu listener) {
  if (obj != obj2 && (obj == null || !obj.equals(obj2))) {
   listener.zza(obj);
  }
 }

 @Override
 public final void zzb(Object obj) {
  zzau LTripState = (zzau)obj;
  // A null delivery is dropped without touching zze, so the next comparison still uses the last
  // real state.
  if (LTripState == null) return;

  zzt(
          LTripState,
          this.zze,
          cValue -> {
           zzc.zza((zzau) cValue);
           zzd.zzL(((zzau) cValue).zzr());
          });

  // The change is detected on zzn(), but the callback receives getRemainingWaypoints(), with
  // zzik.zzm() substituted when that list is null.
  zzt(
          LTripState.zzn(),
          this.zze.zzn(),
          cValue -> {
           List<TripWaypoint> waypoints = LTripState.getRemainingWaypoints();
           TripModelCallback tripModelCallback = zzc;
           if (waypoints == null) waypoints = zzik.zzm();
           tripModelCallback.onTripRemainingWaypointsUpdated(LTripState, waypoints);
           zzd.zzz(LTripState.zzr());
          });

  zzt(
          LTripState.getTripActiveRoute(),
          this.zze.getTripActiveRoute(),
          cValue -> {
           zzc.onTripActiveRouteUpdated(LTripState, (Route) cValue);
           zzd.zzb(LTripState.zzr());
          });

  // The change is detected on zzl(), but the callback receives zzg_3(), with zzik.zzm()
  // substituted when null.
  zzt(
          LTripState.zzl(),
          this.zze.zzl(),
          cValue -> {
           zzik waypoints = LTripState.zzg_3();
           if (waypoints == null) waypoints = zzik.zzm();
           zzc.onTripIntermediateDestinationsUpdated(LTripState, waypoints);
           zzd.zzt(LTripState.zzr());
          });

  zzt(
          LTripState.getTripStatus(),
          this.zze.getTripStatus(),
          cValue -> {
           zzc.onTripStatusUpdated(LTripState, LTripState.getTripStatus());
           zzd.zzK(LTripState.zzr());
          });

  zzt(
          LTripState.zzd(),
          this.zze.zzd(),
          cValue -> {
           zzc.onTripVehicleLocationUpdated(LTripState, (VehicleLocation) cValue);
           zzd.zzN(LTripState.zzr());
          });

  zzt(
          LTripState.getPickupPoint(),
          this.zze.getPickupPoint(),
          cValue -> {
           zzc.onTripPickupLocationUpdated(LTripState, (TerminalLocation) cValue);
           zzd.zzx(LTripState.zzr());
          });

  zzt(
          LTripState.getPickupTimeMillis(),
          this.zze.getPickupTimeMillis(),
          cValue -> {
           zzc.onTripPickupTimeUpdated(LTripState, (Long) cValue);
           zzd.zzw(LTripState.zzr());
          });

  zzt(
          LTripState.getDropoffPoint(),
          this.zze.getDropoffPoint(),
          cValue -> {
           zzc.onTripDropoffLocationUpdated(LTripState, (TerminalLocation) cValue);
           zzd.zzh(LTripState.zzr());
          });

  zzt(
          LTripState.getDropoffTimeMillis(),
          this.zze.getDropoffTimeMillis(),
          cValue -> {
           zzc.onTripDropoffTimeUpdated(LTripState, (Long) cValue);
           zzd.zzg(LTripState.zzr());
          });

  // An ETA change on zzk() is reported only when zzo() has a first waypoint; otherwise neither the
  // callback nor zzd is called.
  zzt(
          LTripState.zzk(),
          this.zze.zzk(),
          cValue -> {
           zzik waypoints = LTripState.zzo();
           TripWaypoint tripWaypoint = null;
           if (waypoints != null && !waypoints.isEmpty()) {
            tripWaypoint = (TripWaypoint) waypoints.get(0);
           }
           if (tripWaypoint != null) {
            TripModelCallback tripModelCallback = zzc;
            Long letaToWaypoint = null;
            // A null zzk() value is passed on as a null ETA; any other value is converted through
            // zzwx.zza.
            if (cValue != null) {
             letaToWaypoint = zzwx.zza((zzwc) cValue);
            }
            tripModelCallback.onTripETAToNextWaypointUpdated(LTripState, letaToWaypoint);

            zzd.zzi(LTripState.zzr());
           }
          });

  zzt(
          LTripState.getActiveRouteRemainingDistanceMeters(),
          this.zze.getActiveRouteRemainingDistanceMeters(),
          cValue -> {
           zzc.onTripActiveRouteRemainingDistanceUpdated(LTripState, (Integer) cValue);
           zzd.zza(LTripState.zzr());
          });

  // The four traffic and remaining-route properties notify only the callback, with no zzd call.
  zzt(
          LTripState.getTripActiveRouteTraffic(),
          this.zze.getTripActiveRouteTraffic(),
          cValue -> zzc.onTripActiveRouteTrafficUpdated(LTripState, (TrafficData) cValue));

  zzt(
          LTripState.getTripRemainingRouteTraffic(),
          this.zze.getTripRemainingRouteTraffic(),
          cValue -> zzc.onTripRemainingRouteTrafficUpdated(LTripState, (TrafficData) cValue));

  zzt(
          LTripState.getTripRemainingRouteDistanceMeters(),
          this.zze.getTripRemainingRouteDistanceMeters(),
          cValue -> zzc.onTripRemainingRouteDistanceUpdated(LTripState, (Integer) cValue));

  zzt(
          LTripState.getTripRemainingRoute(),
          this.zze.getTripRemainingRoute(),
          cValue -> zzc.onTripRemainingRouteUpdated(LTripState, (Route) cValue));

  // Runs for every non-null state, even when no property changed, after all per-property
  // callbacks.
  zzc.onTripUpdated(LTripState);
  // Must stay last, because each comparison above reads the old zze.
  zze = LTripState;
 }

 @Override
 public final void zza(Exception exception) {
  TripUpdateError.Builder builder = TripUpdateError.builder();
  // zza is the inherited timestamp; when it is 0 the duration is 0. Example: zza 10000 and now
  // 12500 give 2500.
  builder.setDurationMillis(zza != 0 ? SystemClock.elapsedRealtime() - zza : 0);
  // Reports against zze, which is still the baseline if no state has arrived yet.
  zzc.onTripUpdateError(
          zze,
          builder.createFromException(exception).build());
 }

}

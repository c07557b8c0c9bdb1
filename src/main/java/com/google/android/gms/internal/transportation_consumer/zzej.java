/*
 * Declares void callbacks that receive event data. Most take one or two strings. Others carry a
 * pair of marker or polyline options, trip model options, a location value, an exception with a
 * long, a zzacc pair with a long, a zzsq duration, or an int marker type, and a few take no
 * arguments. Implementations decide what each callback records.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.MarkerType;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripModelOptions;

public interface zzej {


  void zzA(String name, String flag, boolean newValue);

  /**
   * Receives two MarkerOptions objects, where zzC takes two PolylineOptions.
   */
  void zzB(MarkerOptions options, MarkerOptions marker);

  void zzC(PolylineOptions options, PolylineOptions path);

  void zzD(String option, TripModelOptions trimodel);

  void zzE(String name, String type);

  void zzF(String name, String Value);

  void zzG(String name, String value);

  void zzH(String name, zzabd location);

  void zzI(String value, Exception exception, long value1);

  void zzJ(zzacc options, zzacc trip, long value);

  void zzK(String event);

  void zzL(String event);

  void zzM(String event);

  void zzN(String event);

  void zza(String event);

  void zzb(String event);

  void zzc();

  void zzd();

  void zze(zzsq duration);

  void zzf(String type, String marker, @MarkerType int markerType);

  void zzg(String start);

  void zzh(String end);

  void zzi(String route);

  void zzj(String event, String type);

  void zzk(String event, String value);

  void zzl();

  void zzm();

  void zzn(String failure);

  void zzo(String cancel);

  void zzp(String complete);

  void zzq(String timeout);

  void zzr(String key, String update);

  void zzs(String key, String flush);

  void zzt(String arrival);

  void zzu(String departure, String type);

  void zzv(String update);

  void zzw(String stop);

  void zzx(String start);

  void zzy(String show);

  void zzz(String hide);

}

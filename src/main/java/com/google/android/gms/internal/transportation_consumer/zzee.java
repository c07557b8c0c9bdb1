/*
 * Keeps consumer state that outlives any single Session. It publishes a value from a loaded Task,
 * tracks the current session through a LiveData, and stores marker, polyline and traffic settings
 * per kind. Setting a session through zzj runs a permanent observer that moves four groups of
 * LiveData sources from the old session to the new one, replays the stored settings into it, and
 * only then records it as current. Each setter writes to its stored map and to the current session
 * in the same call.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

final class zzee extends zzdw {

  private static final String zza = "zzee";

  /**
   * Receives task.getResult().zzd().zzb() only when the task succeeds; after a failure it is never
   * set, so its observers see no value.
   */
  private final MutableLiveData zzb = new MutableLiveData();

  private final MutableLiveData<Session> zzc = new MutableLiveData<>();

  private final zzy zzd = new zzy();

  private final zzy zze = new zzy();

  private final zzy zzf = new zzy();

  private final zzy zzg = new zzy();

  /**
   * Settings are kept per key so they survive session changes; a null setting removes the key
   * instead of storing null.
   */
  private final Map<zzdk, MarkerOptions> zzh = new EnumMap<>(zzdk.class);

  private final Map<zzdg, PolylineOptions> zzi =
      new EnumMap<>(zzdg.class);

  private final Map<zzdg, TrafficStyle> zzj = new EnumMap<>(zzdg.class);

  /**
   * Session whose sources are attached. The zzc observer assigns it only after attaching and
   * replaying, so it stays null until the first session is set.
   */
  private Session zzk;

  private boolean zzl;

  public zzee(Task<zzax> component) {

    // publish the loaded value once the task completes
    component.addOnCompleteListener(
        task -> {
          if (task.isSuccessful()) {
            zzb.setValue(task.getResult().zzd().zzb());
          } else {
            String msg = "Error initializing ConsumerApi: " + task.getException();
            Log.e(zza, msg, task.getException());
          }
        });

    // remove and add data sources from mediators
    zzc.observeForever(
        newSession -> {
          // The previous session's sources are detached first, so its updates stop reaching the
          // shared outputs before the new session's sources are added.
          if (zzk != null) {
            for (Iterator it = zzk.zzs().zze_3(); it.hasNext(); ) {
              LiveData owner = (LiveData) it.next();
              zzf.removeSource(owner);
            }
            for (Iterator it = zzk.zzr().zze_3(); it.hasNext(); ) {
              LiveData owner = (LiveData) it.next();
              zzd.removeSource(owner);
            }
            for (Iterator it = zzk.zzq().zze_3(); it.hasNext(); ) {
              LiveData owner = (LiveData) it.next();
              zze.removeSource(owner);
            }
            zzg.removeSource(zzk.zzk());
          }
          if (newSession != null) {
            for (Iterator it = newSession.zzs().zze_3(); it.hasNext(); ) {
              MutableLiveData owner = (MutableLiveData) it.next();
              zzf.addSource(owner, zzf::setValue);
            }
            for (Iterator it = newSession.zzr().zze_3(); it.hasNext(); ) {
              MutableLiveData owner = (MutableLiveData) it.next();
              zzd.addSource(owner, zzd::setValue);
            }
            for (Iterator it = newSession.zzq().zze_3(); it.hasNext(); ) {
              MutableLiveData owner = (MutableLiveData) it.next();
              zze.addSource(owner, zze::setValue);
            }

            zzg.addSource(newSession.zzk(), zzg::setValue);

            // re-apply the stored marker, polyline and traffic settings to the new session

            for (Map.Entry<zzdk, MarkerOptions> e : zzh.entrySet()) {
              newSession.zzy(e.getKey(), e.getValue());
            }

            for (Map.Entry<zzdg, PolylineOptions> e : zzi.entrySet()) {
              newSession.zzz(e.getKey(), e.getValue());
            }

            for (Map.Entry<zzdg, TrafficStyle> e : zzj.entrySet()) {
              newSession.zzA(e.getKey(), e.getValue());
            }

            // zzx is called only after every stored setting has been applied to the new session.
            newSession.zzx();
          }
          // Assigned last; a null newSession leaves no current session, so the setters then only
          // store their values.
          zzk = newSession;
        });
  }

  /**
   * Stores or clears the marker setting, then forwards the same value, null included, so a cleared
   * setting is also cleared in the current session; with no session the value is only kept for
   * replay.
   */
  @Override
  public void zzl(zzdk kind, @Nullable MarkerOptions options) {
    if (options != null) {
      zzh.put(kind, options);
    } else {
      zzh.remove(kind);
    }
    Session active = zzk;
    if (active != null) {
      active.zzy(kind, options);
    }
  }

  /**
   * Same store-then-forward steps as zzl, for polyline settings keyed by zzdg.
   */
  @Override
  public void zzm(zzdg kind, @Nullable PolylineOptions options) {
    if (options != null) {
      zzi.put(kind, options);
    } else {
      zzi.remove(kind);
    }
    Session active = zzk;
    if (active != null) {
      active.zzz(kind, options);
    }
  }

  /**
   * Same store-then-forward steps, for traffic styles keyed by zzdg.
   */
  @Override
  public void zzn(zzdg kind, @Nullable TrafficStyle options) {
    if (options != null) {
      zzj.put(kind, options);
    } else {
      zzj.remove(kind);
    }
    Session active = zzk;
    if (active != null) {
      active.zzA(kind, options);
    }
  }

  @Override
  public LiveData zza() {
    return zzc;
  }

  @Override
  public LiveData zzb() {
    return zzb;
  }

  @Override
  @Nullable
  public MarkerOptions zzc(zzdk kind) {
    return zzh.get(kind);
  }

  @Override
  @Nullable
  public PolylineOptions zzd(zzdg kind) {
    return zzi.get(kind);
  }

  /**
   * The getters and fields do not match by name: zze returns the output fed by the session's
   * zzk(), zzf the one fed by zzq(), zzg by zzr(), and zzh by zzs().
   */
  @Override
  public zzy zze() {
    return zzg;
  }

  @Override
  public zzy zzf() {
    return zze;
  }

  @Override
  public zzy zzg() {
    return zzd;
  }

  @Override
  public zzy zzh() {
    return zzf;
  }

  @Override
  @Nullable
  public TrafficStyle zzi(zzdg kind) {
    return zzj.get(kind);
  }

  /**
   * Runs the zzc observer; MutableLiveData.setValue must be called on the main thread.
   */
  @Override
  public void zzj(@Nullable Session session) {
    zzc.setValue(session);
  }

  /**
   * Only stores the flag that zzo returns.
   */
  @Override
  public void zzk(boolean active) {
    this.zzl = active;
  }

  @Override
  public boolean zzo() {
    return zzl;
  }
}

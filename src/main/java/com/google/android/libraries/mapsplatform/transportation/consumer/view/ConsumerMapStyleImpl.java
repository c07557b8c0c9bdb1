/*
 * Maps integer MarkerType and PolylineType codes to styling options, keeping customized values in
 * a zzdw store and falling back to RouteStyles defaults. Each method first resolves the code
 * through a lookup table; an unknown code makes the getters return null and the setters do
 * nothing. The getters prefer a stored value and notify the optional zzej listener. The setters
 * validate input, let the listener see the new and old values, and then store the result. Every
 * method passes any Error or RuntimeException to zzef.zzb before rethrowing it.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.internal.transportation_consumer.zzdg;
import com.google.android.gms.internal.transportation_consumer.zzdh;
import com.google.android.gms.internal.transportation_consumer.zzdk;
import com.google.android.gms.internal.transportation_consumer.zzdl;
import com.google.android.gms.internal.transportation_consumer.zzdw;
import com.google.android.gms.internal.transportation_consumer.zzef;
import com.google.android.gms.internal.transportation_consumer.zzej;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.MarkerType;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.PolylineType;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

final class ConsumerMapStyleImpl implements ConsumerMapStyle {
  private final RouteStyles styleFactory;
  private final zzdw styleRepository;
  /**
   * Optional; while it is null, every listener call is skipped, and setStyleListener can replace
   * it at any time.
   */
  private zzej styleListener;

  /**
   * For example, an unknown code returns null without touching the listener or the store. A known
   * code returns the stored options passed through zzdl.zze, or the styleFactory default when
   * nothing is stored.
   */
  public MarkerOptions getMarkerStyleOptions(@MarkerType int code) {
    try {
      zzdk kind = (zzdk) zzdl.zza.get(code);
      if (kind == null) {
        new StringBuilder("Invalid MarkerType: ").append(code);
        return null;
      } else {
        zzej listener = this.styleListener;
        if (listener != null) {
          listener.zzl();
        }

        MarkerOptions markerOptions = this.styleRepository.zzc(kind);
        return markerOptions != null ? zzdl.zze(markerOptions)
            : this.styleFactory.getMarkerOptions(kind);
      }
    } catch (Error | RuntimeException e) {
      // Report the failure, then rethrow it.
      zzef.zzb(e);
      throw e;
    }
  }

  public PolylineOptions getPolylineStyleOptions(@PolylineType int code) {
    try {
      zzdg kind = (zzdg) zzdh.zza.get(code);
      if (kind == null) {
        new StringBuilder("Invalid PolylineType: ").append(code);
        return null;
      } else {
        zzej listener = this.styleListener;
        if (listener != null) {
          listener.zzm();
        }

        PolylineOptions options = this.styleRepository.zzd(kind);
        return options != null ? zzdh.zzg(options)
            : this.styleFactory.getPolylineOptions(kind);
      }
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  /**
   * The stored traffic style from zzi is handed to getRouteStyle together with the kind, and zza
   * on the result yields the TrafficStyle; no listener is called here.
   */
  public TrafficStyle getPolylineTrafficStyle(@PolylineType int code) {
    try {
      zzdg kind = (zzdg) zzdh.zza.get(code);
      if (kind == null) {
        new StringBuilder("Invalid PolylineType: ").append(code);
        return null;
      } else {
        return this.styleFactory.getRouteStyle(kind, this.styleRepository.zzi(kind))
            .zza();
      }
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  public void setMarkerStyleOptions(@MarkerType int code, MarkerOptions options) {
    try {
      zzdk kind = (zzdk) zzdl.zza.get(code);
      if (kind == null) {
        new StringBuilder("Invalid MarkerType: ").append(code);
      } else {
        MarkerOptions newOptions;
        // Customized options may not carry a position or a rotation. For example, a rotation of 45
        // throws IllegalArgumentException with the message "Marker rotation cannot be customized:
        // 45.0", which the catch block reports and rethrows.
        if (options != null) {
          if (options.getPosition() != null) {
            throw new IllegalArgumentException(
                (new StringBuilder("Marker position cannot be customized: ")).append(
                    options.getPosition()).toString());
          }

          if (options.getRotation() != 0.0F) {
            throw new IllegalArgumentException(
                (new StringBuilder("Marker rotation cannot be customized: ")).append(
                    Float.valueOf(options.getRotation())).toString());
          }

          // Draggability is rejected only for the TRIP_VEHICLE kind; other marker kinds may be
          // draggable.
          if (kind.equals(zzdk.TRIP_VEHICLE) && options.isDraggable()) {
            IllegalArgumentException exception = new IllegalArgumentException(
                "Vehicle marker cannot be draggable.");
            throw exception;
          }

          newOptions = zzdl.zze(options);
        } else {
          // Null options reset this kind to the styleFactory default rather than leaving it empty.
          newOptions = this.styleFactory.getMarkerOptions(kind);
        }

        zzej listener = this.styleListener;
        if (listener != null) {
          // The previous options are read from the store here, before zzl writes the new ones.
          listener.zzB(newOptions, this.styleRepository.zzc(kind));
        }

        this.styleRepository.zzl(kind, newOptions);
      }
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  public void setPolylineStyleOptions(@PolylineType int code, PolylineOptions polylineOptions) {
    try {
      zzdg kind = (zzdg) zzdh.zza.get(code);
      if (kind == null) {
        new StringBuilder("Invalid PolylineType: ").append(code);
      } else {
        PolylineOptions options;
        if (polylineOptions == null) {
          options = this.styleFactory.getPolylineOptions(kind);
        } else {
          // Only an empty point list is accepted; null options instead reset this kind to the
          // styleFactory default.
          if (!polylineOptions.getPoints().isEmpty()) {
            throw new IllegalArgumentException("Polyline points cannot be customized.");
          }

          options = zzdh.zzg(polylineOptions);
        }

        zzej listener = this.styleListener;
        if (listener != null) {
          listener.zzC(options, this.styleRepository.zzd(kind));
        }

        this.styleRepository.zzm(kind, options);
      }
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  public void setPolylineTrafficStyle(@PolylineType int code, TrafficStyle trafficStyle) {
    try {
      zzdg kind = (zzdg) zzdh.zza.get(code);
      if (kind == null) {
        new StringBuilder("Invalid PolylineType: ").append(code);
      } else {
        // Stored as given, including null, with no validation and no listener call.
        this.styleRepository.zzn(kind, trafficStyle);
      }
    } catch (Error | RuntimeException e) {
      zzef.zzb(e);
      throw e;
    }
  }

  /**
   * The view model passed here is the store that every getter and setter reads customized styles
   * from and writes them to.
   */
  public ConsumerMapStyleImpl(zzdw viewModel, RouteStyles routeStyles) {
    this.styleRepository = viewModel;
    this.styleFactory = routeStyles;
  }

  /**
   * Passing null turns off the listener calls made by the getters and setters.
   */
  public final void setStyleListener(zzej styleListener) {
    this.styleListener = styleListener;
  }
}

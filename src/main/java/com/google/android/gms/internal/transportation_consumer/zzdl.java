/*
 * Abstract styled marker value with a kind, optional zzdd metadata and optional MarkerOptions. It
 * gives subclasses such as zzcw equality and hashing that compare the options field by field, plus
 * a Parcel-based copy of the options. zzg returns a zzcu builder with no preset fields, so the
 * kind must be set before building.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.os.Parcel;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Arrays;

public abstract class zzdl {
    /**
     * Code-to-kind lookup: 1 is TRIP_VEHICLE, 2 is TRIP_PICKUP_POINT, 3 is TRIP_DROPOFF_POINT and
     * 4 is TRIP_INTERMEDIATE_DESTINATION.
     */
    public static final zzid zza;

    static {
        zzic builder = new zzic();
        builder.zza(2, zzdk.TRIP_PICKUP_POINT);
        builder.zza(3, zzdk.TRIP_DROPOFF_POINT);
        builder.zza(4, zzdk.TRIP_INTERMEDIATE_DESTINATION);
        builder.zza(1, zzdk.TRIP_VEHICLE);
        zza = builder.zzb();
    }

    // Copies the options through a Parcel round trip.
    public static MarkerOptions zze(MarkerOptions markerOptions) {
        // Unlike zzdh.zzg, this method has no explicit null check; zzf only calls it with non-null
        // options.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(markerOptions, 0);
        parcel.setDataPosition(0);
        MarkerOptions copy = (MarkerOptions) parcel.readParcelable(MarkerOptions.class.getClassLoader());
        parcel.recycle();
        return copy;
    }

    public static boolean zzh(MarkerOptions markerOptions, MarkerOptions otherOptions) {
        // Two nulls match and one null does not. Otherwise title, snippet, icon, both anchors,
        // draggable, visible, flat, both info window anchors, alpha and z-index must all match,
        // with floats compared by ==.
        if (markerOptions == null || otherOptions == null) {
            return markerOptions == otherOptions;
        }
        return zzdi.zza(markerOptions.getTitle(), otherOptions.getTitle()) && zzdi.zza(markerOptions.getSnippet(), otherOptions.getSnippet()) && zzdi.zza(markerOptions.getIcon(), otherOptions.getIcon()) && markerOptions.getAnchorU() == otherOptions.getAnchorU() && markerOptions.getAnchorV() == otherOptions.getAnchorV() && markerOptions.isDraggable() == otherOptions.isDraggable() && markerOptions.isVisible() == otherOptions.isVisible() && markerOptions.isFlat() == otherOptions.isFlat() && markerOptions.getInfoWindowAnchorU() == otherOptions.getInfoWindowAnchorU() && markerOptions.getInfoWindowAnchorV() == otherOptions.getInfoWindowAnchorV() && markerOptions.getAlpha() == otherOptions.getAlpha() && markerOptions.getZIndex() == otherOptions.getZIndex();
    }

    public abstract MarkerOptions zza();

    public abstract zzdd zzb();

    public abstract zzdj zzc();

    public abstract zzdk zzd();

    public final boolean equals(Object object) {
        if (!(object instanceof zzdl)) {
            return false;
        }
        zzdl other = (zzdl) object;
        return zzdi.zza(zzd(), other.zzd()) && zzdi.zza(zzb(), other.zzb()) && zzh(zza(), other.zza());
    }

    public final int hashCode() {
        // Without options only kind and metadata are hashed. With options, the twelve option
        // fields compared by zzh are appended, so equal values hash the same.
        MarkerOptions markerStyleOptions = zza();
        if (markerStyleOptions == null) {
            return Arrays.hashCode(new Object[]{zzd(), zzb()});
        }
        return Arrays.hashCode(new Object[]{zzd(), zzb(), markerStyleOptions.getTitle(), markerStyleOptions.getSnippet(), markerStyleOptions.getIcon(), Float.valueOf(markerStyleOptions.getAnchorU()), Float.valueOf(markerStyleOptions.getAnchorV()), Boolean.valueOf(markerStyleOptions.isDraggable()), Boolean.valueOf(markerStyleOptions.isVisible()), Boolean.valueOf(markerStyleOptions.isFlat()), Float.valueOf(markerStyleOptions.getInfoWindowAnchorU()), Float.valueOf(markerStyleOptions.getInfoWindowAnchorV()), Float.valueOf(markerStyleOptions.getAlpha()), Float.valueOf(markerStyleOptions.getZIndex())});
    }

    public static zzdj zzg() {
        return new zzcu();
    }

    public final MarkerOptions zzf() {
        MarkerOptions markerStyleOptions = zza();
        if (markerStyleOptions == null) {
            return null;
        }
        return zze(markerStyleOptions);
    }
}

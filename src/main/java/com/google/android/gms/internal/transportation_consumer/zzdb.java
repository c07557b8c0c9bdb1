/*
 * Abstract value for a marker entry with a kind, a set of ids, optional marker options and a
 * rotation. zzg returns a zzcj builder preset with zzip.zzm() as the ids and rotation 0. Equality
 * compares kind, ids and the option fields that zzdl.zzh checks, and hashing uses the same option
 * fields.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Arrays;

public abstract class zzdb {
    public static zzda zzg() {
        zzcj builder = new zzcj();
        builder.zza(zzip.zzm());
        builder.zzd(0.0f);
        return builder;
    }

    public abstract MarkerOptions zzb();

    public abstract float zza();

    public abstract zzda zzc();

    public abstract zzdk zzd();

    public abstract zzip zze();

    public final boolean equals(Object object) {
        if (!(object instanceof zzdb)) {
            return false;
        }
        zzdb other = (zzdb) object;
        // The rotation value does not take part in the comparison.
        if (zzcz.zza(zzd(), other.zzd())) {
            other.zza();
            return zzcz.zza(zze(), other.zze()) && zzdl.zzh(zzb(), other.zzb());
        }
        return false;
    }

    public final int hashCode() {
        MarkerOptions markerOptions = zzb();
        // A fixed 0 stands where rotation would go, so values that differ only in rotation, which
        // equals treats as equal, still get the same hash.
        Float zero = 0.0f;
        if (markerOptions == null) {
            return Arrays.hashCode(new Object[]{zzd(), zero, zze()});
        }
        return Arrays.hashCode(new Object[]{zzd(), zero, zze(), markerOptions.getTitle(), markerOptions.getSnippet(), markerOptions.getIcon(), Float.valueOf(markerOptions.getAnchorU()), Float.valueOf(markerOptions.getAnchorV()), Boolean.valueOf(markerOptions.isDraggable()), Boolean.valueOf(markerOptions.isVisible()), Boolean.valueOf(markerOptions.isFlat()), Float.valueOf(markerOptions.getInfoWindowAnchorU()), Float.valueOf(markerOptions.getInfoWindowAnchorV()), Float.valueOf(markerOptions.getAlpha()), Float.valueOf(markerOptions.getZIndex())});
    }

    /**
     * Returns a copy of the options made through a Parcel, or null when none are set, so callers
     * can change the result without touching this value.
     */
    public final MarkerOptions zzf() {
        MarkerOptions markerOptions = zzb();
        if (markerOptions == null) {
            return null;
        }
        return zzdl.zze(markerOptions);
    }
}

/*
 * Abstract polyline metadata value with a kind, point list, speed reading intervals, traffic style
 * and optional PolylineOptions. It supplies the equality, hashing and copying that subclasses such
 * as zzcs inherit, and it compares the options by their style fields rather than by reference. zzi
 * starts a zzcq builder with zzik.zzm() for both lists, so only the kind has to be set before
 * building.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.os.Parcel;

import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

import java.lang.reflect.Array;
import java.util.Arrays;

public abstract class zzdh {
    /**
     * Lookup built once from integer codes to kinds: 1 is ACTIVE_ROUTE and 2 is REMAINING_ROUTE.
     */
    public static final zzid zza;

    static {
        zzic builder = new zzic();
        builder.zza(1, zzdg.ACTIVE_ROUTE);
        builder.zza(2, zzdg.REMAINING_ROUTE);
        zza = builder.zzb();
    }

    // Copies the options through a Parcel round trip.
    public static PolylineOptions zzg(PolylineOptions polylineOptions) {
        // Fails fast with NullPointerException on null options before a Parcel is taken from the
        // pool.
        polylineOptions.getClass();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(polylineOptions, 0);
        // Rewinds to the start so the read sees what was just written. Recycling afterwards
        // returns the Parcel to the pool, and the result is a separate object from the input.
        parcel.setDataPosition(0);
        PolylineOptions copy = (PolylineOptions) parcel.readParcelable(PolylineOptions.class.getClassLoader());
        parcel.recycle();
        return copy;
    }

    public static zzdf zzi() {
        zzcq builder = new zzcq();
        builder.zza(zzik.zzm());
        builder.zzd(zzik.zzm());
        return builder;
    }

    public static boolean zzj(PolylineOptions polylineOptions, PolylineOptions otherOptions) {
        // Two nulls match and a single null does not. Otherwise ten style fields are compared, and
        // the point list of the options is not part of the check.
        if (polylineOptions == null || otherOptions == null) {
            return polylineOptions == otherOptions;
        }
        return zzde.zza(polylineOptions.getEndCap(), otherOptions.getEndCap()) && zzde.zza(polylineOptions.getPattern(), otherOptions.getPattern()) && zzde.zza(polylineOptions.getStartCap(), otherOptions.getStartCap()) && polylineOptions.getWidth() == otherOptions.getWidth() && polylineOptions.getZIndex() == otherOptions.getZIndex() && polylineOptions.isClickable() == otherOptions.isClickable() && polylineOptions.isGeodesic() == otherOptions.isGeodesic() && polylineOptions.isVisible() == otherOptions.isVisible() && polylineOptions.getColor() == otherOptions.getColor() && polylineOptions.getJointType() == otherOptions.getJointType();
    }

    public abstract PolylineOptions zza();

    public abstract zzdf zzb();

    public abstract zzdg zzc();

    public abstract TrafficStyle zzd();

    public abstract zzik zze();

    public abstract zzik zzf();

    public final boolean equals(Object object) {
        if (!(object instanceof zzdh)) {
            return false;
        }
        zzdh other = (zzdh) object;
        return zzj(zza(), other.zza()) && zzde.zza(zzc(), other.zzc()) && zzde.zza(zze(), other.zze()) && zzde.zza(zzf(), other.zzf()) && zzde.zza(zzd(), other.zzd());
    }

    public final int hashCode() {
        // Starts with the four value fields. When options exist, the array grows to 14 with the
        // same ten style fields that zzj compares, which keeps hash codes in line with equals.
        Object[] fields = new Object[4];
        fields[0] = zzc();
        fields[1] = zze();
        fields[2] = zzf();
        fields[3] = zzd();
        PolylineOptions polylineStyleOptions = zza();
        if (polylineStyleOptions != null) {
            Object[] allFields = (Object[]) Array.newInstance(Object.class, 14);
            System.arraycopy(fields, 0, allFields, 0, 4);
            allFields[4] = polylineStyleOptions.getEndCap();
            allFields[5] = polylineStyleOptions.getPattern();
            allFields[6] = polylineStyleOptions.getStartCap();
            allFields[7] = Float.valueOf(polylineStyleOptions.getWidth());
            allFields[8] = Float.valueOf(polylineStyleOptions.getZIndex());
            allFields[9] = Boolean.valueOf(polylineStyleOptions.isClickable());
            allFields[10] = Boolean.valueOf(polylineStyleOptions.isGeodesic());
            allFields[11] = Boolean.valueOf(polylineStyleOptions.isVisible());
            allFields[12] = Integer.valueOf(polylineStyleOptions.getColor());
            allFields[13] = Integer.valueOf(polylineStyleOptions.getJointType());
            fields = allFields;
        }
        return Arrays.hashCode(fields);
    }

    public final PolylineOptions zzh() {
        PolylineOptions polylineStyleOptions = zza();
        if (polylineStyleOptions == null) {
            return null;
        }
        return zzg(polylineStyleOptions);
    }
}

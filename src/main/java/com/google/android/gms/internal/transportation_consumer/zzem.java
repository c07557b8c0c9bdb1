/*
 * Compares two snapshots and reports which attributes changed, for markers, polylines and zzacc
 * values. The marker and polyline variants return a built flag set, with one flag per attribute.
 * They set every flag when either side is null. The zzacc variant returns the labels of the fields
 * whose values differ.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class zzem {
    /**
     * Holds 25 labels in the same order as the 25 getters read by zzd; position i names the value
     * at index i, so both lists must change together.
     */
    private static final zzik zza = zzik.zzp(1, 2, 3, 4, 5, 6, 22, 14, 25, 15, 7, 8,
            new Integer[]{23, 16, 20, 21, 17, 24, 12, 13, 27, 19, 10, 11, 26});

    /**
     * A change to either anchor coordinate sets the same flag zza; the icon is compared with
     * zzel.zza, so two null icons count as equal.
     */
    public static zzyl zzb(MarkerOptions markerOptions, MarkerOptions markerOptions2) {
        zzyk deltaBuilder = zzyl.zza();
        if (markerOptions == null || markerOptions2 == null) {
            deltaBuilder.zza(true);
            deltaBuilder.zzd(true);
            deltaBuilder.zzo(true);
            deltaBuilder.zzc(true);
            deltaBuilder.zzb(true);
            return (zzyl) deltaBuilder.zzh();
        }
        if (markerOptions2.getAnchorU() != markerOptions.getAnchorU() || markerOptions2.getAnchorV() != markerOptions.getAnchorV()) {
            deltaBuilder.zza(true);
        }
        if (markerOptions2.isVisible() != markerOptions.isVisible()) {
            deltaBuilder.zzd(true);
        }
        if (markerOptions2.getZIndex() != markerOptions.getZIndex()) {
            deltaBuilder.zzo(true);
        }
        if (markerOptions2.isFlat() != markerOptions.isFlat()) {
            deltaBuilder.zzc(true);
        }
        if (!zzel.zza(markerOptions2.getIcon(), markerOptions.getIcon())) {
            deltaBuilder.zzb(true);
        }
        return (zzyl) deltaBuilder.zzh();
    }

    /**
     * Four attributes are compared, each with != on the raw values; z-index sets zzd, colour zzb,
     * width zzc and visibility zza.
     */
    public static zzyp zzc(PolylineOptions polylineOptions, PolylineOptions polylineOptions2) {
        zzyo deltaBuilder = zzyp.zza();
        if (polylineOptions == null || polylineOptions2 == null) {
            deltaBuilder.zza(true);
            deltaBuilder.zzd(true);
            deltaBuilder.zzb(true);
            deltaBuilder.zzc(true);
            return (zzyp) deltaBuilder.zzh();
        }
        if (polylineOptions2.getZIndex() != polylineOptions.getZIndex()) {
            deltaBuilder.zzd(true);
        }
        if (polylineOptions2.getColor() != polylineOptions.getColor()) {
            deltaBuilder.zzb(true);
        }
        if (polylineOptions2.getWidth() != polylineOptions.getWidth()) {
            deltaBuilder.zzc(true);
        }
        if (polylineOptions2.isVisible() != polylineOptions.isVisible()) {
            deltaBuilder.zza(true);
        }
        return (zzyp) deltaBuilder.zzh();
    }

    /**
     * With trip2 null, zza is returned as is and trip is never read; otherwise a null trip throws
     * in zzd.
     */
    public static zzik zza(zzacc trip, zzacc trip2) {
        if (trip2 == null) {
            return zza;
        }
        Object[] fieldValues = zzd(trip);
        Object[] newFieldValues = zzd(trip2);
        List changedFields = new ArrayList();
        // The loop runs to zza.size(), so zzd must return at least that many values. Results keep
        // zzd order: if only zzab differs (index 1), the list is just [2].
        for (int i = 0; i < zza.size(); i++) {
            if (!zzel.zza(fieldValues[i], newFieldValues[i])) {
                changedFields.add((Integer) zza.get(i));
            }
        }
        return zzik.zzl(changedFields);
    }

    private static Object[] zzd(zzacc trip) {
        return new Object[]{trip.zzaa(), trip.zzab(), trip.zzV(), trip.zzW(), trip.zzS(), trip.zzL(), trip.zzQ(), trip.zzac(), trip.zzK(), trip.zza(), trip.zzR(), trip.zzI(), trip.zzP(), trip.zzad(), trip.zzae(), trip.zzZ(), trip.zzH(), trip.zzX(), trip.zzg(), trip.zzJ(), trip.zzf(), trip.zzN(), trip.zzc(), trip.zzY(), trip.zzaf()};
    }
}

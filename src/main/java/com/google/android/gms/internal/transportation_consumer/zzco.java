/*
 * Immutable marker metadata value holding a position and a rotation, read back through the zzdd
 * accessors zzb() and zza(). Equality and hashing cover both fields, and equals accepts any zzdd,
 * so two implementations holding the same values compare equal.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.LatLng;

final class zzco extends zzdd {
    private final LatLng zza;
    private final float zzb;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof zzdd) {
            zzdd other = (zzdd) object;
            LatLng latLng = this.zza;
            // The position compares null-safely, while the rotation compares by bit pattern, so
            // NaN equals NaN but 0.0f and -0.0f differ.
            if ((latLng != null ? latLng.equals(other.zzb()) : other.zzb() == null)
                    && Float.floatToIntBits(this.zzb) == Float.floatToIntBits(other.zza())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        LatLng latLng = this.zza;
        // Mixes the position hash with the rotation bits using the multiplier 1000003; a null
        // position contributes 0, giving ((0 ^ 1000003) * 1000003) ^ bits.
        return ((latLng == null ? 0 : latLng.hashCode()) ^ 1000003) * 1000003
                ^ Float.floatToIntBits(this.zzb);
    }

    public zzco(LatLng latLng, float rotation, zzcn markerMetadataSentinel) {
        this.zza = latLng;
        this.zzb = rotation;
    }

    @Override
    public final String toString() {
        LatLng latLng = this.zza;
        float rotation = this.zzb;
        StringBuilder sb = new StringBuilder(String.valueOf(latLng).length() + 58);
        sb.append("MarkerMetadata{latLng=");
        sb.append(latLng);
        sb.append(", rotation=");
        sb.append(rotation);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final float zza() {
        return this.zzb;
    }

    @Override
    public final LatLng zzb() {
        return this.zza;
    }
}

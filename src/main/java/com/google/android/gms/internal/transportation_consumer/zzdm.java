/*
 * Immutable route projection value holding a snapped location, an optional remaining route, the
 * traveled fraction and the closest edge index, read through the zzdu accessors. The constructor
 * rejects a null snapped location, which lets equals, hashCode and toString use it without checks.
 * Equality accepts any zzdu with matching values.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzdm extends zzdu {
    private final int zzd;
    private final zzca zza;
    private final zzcc zzb;
    private final double zzc;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof zzdu) {
            zzdu other = (zzdu) object;
            // The remaining route compares null-safely; the fraction compares by bit pattern, so
            // NaN equals NaN but 0.0 and -0.0 differ.
            if (this.zza.equals(other.zzc()) && (this.zzb == null ? other.zzd() == null : this.zzb.equals(other.zzd())) && Double.doubleToLongBits(this.zzc) == Double.doubleToLongBits(other.zza()) && this.zzd == other.zzb()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.zza.hashCode();
        // Starts from the location hash XOR 1000003, then folds each field in as (h * 1000003) ^
        // fieldHash. The double contributes its high and low 32 bits XORed together, as
        // Double.hashCode does.
        return ((((((hashCode ^ 1000003) * 1000003) ^ (this.zzb == null ? 0 : this.zzb.hashCode())) * 1000003) ^ ((int) (Double.doubleToLongBits(this.zzc) ^ (Double.doubleToLongBits(this.zzc) >>> 32)))) * 1000003) ^ this.zzd;
    }

    public zzdm(zzca snappedLocation, zzcc remainingRoute, double traveledFraction, int closestEdgeIndex) {
        if (snappedLocation == null) {
            throw new NullPointerException("Null snappedLocation");
        }
        this.zza = snappedLocation;
        this.zzb = remainingRoute;
        this.zzc = traveledFraction;
        this.zzd = closestEdgeIndex;
    }

    @Override
    public final String toString() {
        zzca snappedLocation = this.zza;
        zzcc remainingRoute = this.zzb;
        double traveledFraction = this.zzc;
        int closestEdgeIndex = this.zzd;
        // The buffer size is only a starting estimate; the builder grows if the numbers need more
        // room.
        StringBuilder sb = new StringBuilder(String.valueOf(snappedLocation).length() + 108 + String.valueOf(remainingRoute).length());
        sb.append("RouteProjection{snappedLocation=");
        sb.append(snappedLocation.toString());
        sb.append(", remainingRoute=");
        sb.append(remainingRoute);
        sb.append(", traveledFraction=");
        sb.append(traveledFraction);
        sb.append(", closestEdgeIndex=");
        sb.append(closestEdgeIndex);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final double zza() {
        return this.zzc;
    }

    @Override
    public final int zzb() {
        return this.zzd;
    }

    @Override
    public final zzca zzc() {
        return this.zza;
    }

    @Override
    public final zzcc zzd() {
        return this.zzb;
    }
}

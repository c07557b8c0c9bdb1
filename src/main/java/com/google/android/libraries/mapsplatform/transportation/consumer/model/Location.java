/*
 * Wraps a LatLng and defines equality, hashing and text on it alone.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

/**
 * Location represented by a {@link LatLng}.
 */
public abstract class Location {
    /**
     * The {@link LatLng} of this location.
     */
    @NonNull
    public abstract LatLng getLatLng();

    @NonNull
    public static Location create(@NonNull LatLng latLng) {
        return new LocationImpl(latLng);
    }

    @Override
    @NonNull
    public String toString() {
        return "latLng: " + getLatLng();
    }

    @Override
    public boolean equals(Object object) {
        // Equality looks only at getLatLng, so a subclass instance that keeps this method, such as
        // a TerminalLocation with its own ids, equals any Location with the same LatLng. A null
        // argument fails instanceof and gives false.
        if (this == object) {
            return true;
        } else if (object instanceof Location) {
            Location that = (Location) object;
            return this.getLatLng().equals(that.getLatLng());
        }

        return false;
    }

    @Override
    public int hashCode() {
        return getLatLng().hashCode();
    }
}

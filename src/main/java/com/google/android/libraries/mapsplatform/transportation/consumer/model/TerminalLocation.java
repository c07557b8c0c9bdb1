/*
 * Adds optional point ids, a label and a description to a Location. It is built through a Builder
 * that comes with the LatLng already set.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

/**
 * Representation of a terminal location.
 */
public abstract class TerminalLocation extends Location {

    public abstract String getTerminalPointId();

    public abstract String getAccessPointId();

    public abstract String getLabel();

    public abstract String getDescription();

    @NonNull
    public static Builder builder(@NonNull LatLng latLng) {
        TerminalLocationBuilderImpl builder = new TerminalLocationBuilderImpl();
        builder.setLatLng(latLng);
        return builder;
    }

    /**
     * Shortcut for a builder with only the LatLng set.
     */
    @NonNull
    public static TerminalLocation create(@NonNull LatLng latLng) {
        return builder(latLng).build();
    }

    public abstract static class Builder {
        @NonNull
        abstract public Builder setLatLng(@NonNull LatLng latLng);

        @NonNull
        abstract public Builder setTerminalPointId(@NonNull String terminalPointId);

        @NonNull
        abstract public Builder setAccessPointId(@NonNull String accessPointId);

        @NonNull
        abstract public Builder setLabel(@NonNull String label);

        @NonNull
        abstract public Builder setDescription(@NonNull String description);

        public abstract TerminalLocation buildTerminalLocation();

        /**
         * Unlike the options builders, build checks nothing and returns the buildTerminalLocation
         * result as is.
         */
        @NonNull
        public TerminalLocation build() {
            TerminalLocation terminalLocation = buildTerminalLocation();

            return terminalLocation;
        }
    }
}

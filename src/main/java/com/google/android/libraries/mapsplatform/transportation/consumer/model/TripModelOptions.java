/*
 * Holds the refresh interval for one trip model through a Builder that is preset to the default
 * and checks a 1000 ms floor on build. TripModel passes these options to tripStore.zzD before
 * applying them.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.transportation_consumer.zzhi;

/**
 * Per trip client options.
 */
public abstract class TripModelOptions {

    /**
     * Both the builder's preset and the inclusive minimum checked in build, so a builder left
     * untouched passes.
     */
    public static final long DEFAULT_REFRESH_INTERVAL_MILLIS = 1000L;

    /**
     * The refresh interval in milliseconds.
     */
    public abstract long getRefreshIntervalMillis();

    @NonNull
    public abstract Builder toBuilder();

    /**
     * Abstract builder for {@link TripModelOptions}.
     */
    public abstract static class Builder {
        /**
         * Sets the refresh interval in milliseconds.
         */
        @NonNull
        abstract public Builder setRefreshIntervalMillis(long millis);

        public abstract TripModelOptions buildTripModelOptions();

        @NonNull
        public TripModelOptions build() {
            TripModelOptions options = buildTripModelOptions();

            // For example, 1500 gives true and 999 gives false. The result and its message are
            // passed to zzhi.zzf.
            zzhi.zzf(
                    options.getRefreshIntervalMillis() >= DEFAULT_REFRESH_INTERVAL_MILLIS,
                    "Refresh interval value must be equal to or greater than 1000ms");
            return options;
        }
    }

    @NonNull
    public static Builder builder() {
        TripModelOptionsBuilderImpl builder = new TripModelOptionsBuilderImpl();
        builder.setRefreshIntervalMillis(DEFAULT_REFRESH_INTERVAL_MILLIS);
        return builder;
    }
}

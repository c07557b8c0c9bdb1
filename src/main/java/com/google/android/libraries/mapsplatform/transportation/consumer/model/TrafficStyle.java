package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

/**
 * Composite object for traffic style options.
 */
public abstract class TrafficStyle {
    public abstract Integer getTrafficColor(int trafficType);

    /**
     * Z index addition for the route under normal traffic.
     */
    public static final float TRAFFIC_NORMAL_Z_INDEX_ADDITION = 0.01F;

    /**
     * Z index addition for the route under slow traffic.
     */
    public static final float TRAFFIC_SLOW_Z_INDEX_ADDITION = 0.02F;

    /**
     * Z index addition for the route under a traffic jam.
     */
    public static final float TRAFFIC_JAM_Z_INDEX_ADDITION = 0.03F;

    /**
     * Whether traffic is visible.
     */
    public abstract Boolean getTrafficVisibility();

    public abstract static class Builder {
        @NonNull
        abstract public Builder setTrafficColor(
                int trafficType,
                Integer color);

        @NonNull
        abstract public Builder setTrafficVisibility(Boolean trafficVisible);

        @NonNull
        abstract public TrafficStyle build();
    }

    @NonNull
    public static Builder builder() {
        return new TrafficStyleBuilderImpl();
    }

    @NonNull
    abstract public Builder toBuilder();

    /**
     * Declared abstract so every subclass must supply value equality and a matching hashCode.
     */
    @Override
    abstract public boolean equals(Object object);

    @Override
    abstract public int hashCode();
}

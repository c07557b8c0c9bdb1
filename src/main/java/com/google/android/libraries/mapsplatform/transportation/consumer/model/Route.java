package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableList;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Representation of a route.
 */
public abstract class Route {

    /**
     * List of {@link LatLng} representing the waypoints in the route.
     */
    @NonNull
    public abstract List<LatLng> getWaypoints();

    public abstract static class Builder {

        /**
         * List of {@link LatLng} representing the waypoints in the route.
         */
        @NonNull
        abstract public Builder setWaypoints(@NonNull List<LatLng> waypoints);

        @NonNull
        abstract public Route build();
    }

    @NonNull
    public static Builder builder() {
        RouteBuilderImpl builder = new RouteBuilderImpl();
        // Preset so a builder used without setWaypoints still holds the waypoint list from
        // ImmutableList.of().
        builder.setWaypoints(ImmutableList.of());
        return builder;
    }
}

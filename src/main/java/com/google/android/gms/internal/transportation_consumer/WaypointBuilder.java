/*
 * A builder over StopLocation, not Waypoint, starting from StopLocation's default instance;
 * StopLocation.dynamicMethod code 5 creates it.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class WaypointBuilder extends Builder implements MessageOrBuilder {
    private WaypointBuilder() {
        super(StopLocation.getDefaultInstance());
    }

    public WaypointBuilder(WaypointTypeSwitchMap switchMap) {
        super(StopLocation.getDefaultInstance());
    }
}

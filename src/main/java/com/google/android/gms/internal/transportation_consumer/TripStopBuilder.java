/*
 * A builder for TripStop that starts from TripStop's default instance; TripStop.dynamicMethod code
 * 5 creates it.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class TripStopBuilder extends Builder implements MessageOrBuilder {
    private TripStopBuilder() {
        super(TripStop.defaultInstance());
    }

    public TripStopBuilder(TripRequestSwitchMap switchMap) {
        super(TripStop.defaultInstance());
    }
}

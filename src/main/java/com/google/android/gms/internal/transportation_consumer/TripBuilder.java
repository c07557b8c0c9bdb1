/*
 * A builder for Trip2 messages that starts from Trip2's shared default instance;
 * Trip2.dynamicMethod code 5 creates it.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class TripBuilder extends Builder implements MessageOrBuilder {
    private TripBuilder() {
        super(Trip2.getDefaultInstance());
    }

    public TripBuilder(TripTypeSwitchMap switchMap) {
        super(Trip2.getDefaultInstance());
    }
}

/*
 * The CallFactory handed to BaseCall.create; it builds each TripCall from a channel and request
 * parameters.
 */
package com.google.android.gms.internal.transportation_consumer;

final class TripCallFactory implements CallFactory {
    public TripCallFactory() {
    }

    @Override
    public final Call newCall(Channel channel, RequestParams requestParams) {
        return new TripCall(channel, requestParams, null);
    }
}

/*
 * A call type for the trip service. Both constructors pass the channel and request parameters to
 * BaseCall, and newCall makes a fresh TripCall for another channel or set of parameters.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class TripCall extends BaseCall {
    private TripCall(Channel channel, RequestParams requestParams) {
        super(channel, requestParams);
    }

    public TripCall(Channel channel, RequestParams requestParams, TripCallOptions callOptions) {
        super(channel, requestParams);
    }

    @Override
    public final Call newCall(Channel channel, RequestParams requestParams) {
        return new TripCall(channel, requestParams);
    }
}

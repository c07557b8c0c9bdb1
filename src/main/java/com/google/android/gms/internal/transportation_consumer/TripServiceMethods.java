/*
 * Builds and caches the gRPC method descriptor for the GetTrip call, and creates TripCall objects
 * over a channel.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class TripServiceMethods {
    private static volatile MethodDescriptor cachedGetTripMethod;

    public static MethodDescriptor getGetTripMethod() {
        // Double-checked lazy setup: the descriptor is built at most once under the class lock,
        // and the volatile field gives other threads the fully built descriptor.
        MethodDescriptor method = cachedGetTripMethod;
        if (method == null) {
            synchronized (TripServiceMethods.class) {
                method = cachedGetTripMethod;
                if (method == null) {
                    MethodBuilder builder = MethodDescriptor.newBuilder(null, null);
                    builder.setType(MethodType.UNARY);
                    // gRPC joins the service name and the method name into the full name used on
                    // the wire.
                    String generateFullMethodName = MethodDescriptor.generateFullMethodName("maps.fleetengine.v1.TripService", "GetTrip");
                    builder.setFullMethodName(generateFullMethodName);
                    // Marked unary and idempotent: one TripLocation request yields one Trip2
                    // response, each marshalled through its type's default instance.
                    builder.setIdempotent(true);
                    builder.setRequestMarshaller(ProtoUtils.marshaller(TripLocation.defaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(Trip2.defaultInstance()));
                    method = builder.build();
                    cachedGetTripMethod = method;
                }

            }
        }
        return method;
    }

    private TripServiceMethods() {
    }

    public static TripCall newCall(Channel channel) {
        // The cast holds because TripCallFactory returns a TripCall.
        return (TripCall) BaseCall.create(new TripCallFactory(), channel, RequestParams.DEFAULT_PARAMS);
    }

}

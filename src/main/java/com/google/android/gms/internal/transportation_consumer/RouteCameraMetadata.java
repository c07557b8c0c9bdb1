package com.google.android.gms.internal.transportation_consumer;

/**
 * What a trip session hands the camera about its route: the session's trip data and traffic
 * data are of this type.
 */
public abstract class RouteCameraMetadata {
}

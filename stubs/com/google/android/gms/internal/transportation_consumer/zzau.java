// Stand-in for the trip data type (shrunk name zzau) that TripModelCallback.onTripDataUpdated passes in the
// Google Maps Platform transportation consumer SDK, which no registry serves: an empty type.
package com.google.android.gms.internal.transportation_consumer;

/**
 * A trip's state as the SDK's trip manager hands it to {@code TripModelCallback.onTripDataUpdated};
 * none of its members are called by the classes that are built.
 */
public abstract class zzau {
}

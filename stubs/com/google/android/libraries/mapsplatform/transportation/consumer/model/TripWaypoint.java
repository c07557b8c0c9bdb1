// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint
// of the Google Maps Platform transportation consumer SDK, which no registry serves: one remaining
// stop of a trip. The app only passes it along, so it has no members here.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

public abstract class TripWaypoint {}

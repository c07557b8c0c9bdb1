// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.model.Route of the
// Google Maps Platform transportation consumer SDK, which no registry serves: a route of a trip. The
// app only passes it along, so it has no members here.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

public abstract class Route {}

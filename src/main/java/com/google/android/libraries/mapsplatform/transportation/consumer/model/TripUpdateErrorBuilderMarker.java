/*
 * Declares an empty final class; the error builder's copy constructor takes one as a parameter.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

public final class TripUpdateErrorBuilderMarker {}

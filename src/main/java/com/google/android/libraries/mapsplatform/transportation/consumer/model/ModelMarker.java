/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

public final class ModelMarker {}

/*
 * Empty final class, passed only as null to ConsumerApiOptionsImpl.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

public final class BuilderSeed {
}

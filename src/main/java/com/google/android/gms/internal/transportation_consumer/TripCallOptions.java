/*
 * The options type taken by TripCall's three-argument constructor; it holds no state.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class TripCallOptions {
}

/*
 * Empty final class with no members or behavior.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

public final class ConsumerPlaceholder {
}

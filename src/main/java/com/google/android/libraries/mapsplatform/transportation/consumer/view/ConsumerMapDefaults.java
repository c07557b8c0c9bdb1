/*
 * Final class with no members, so it holds no defaults itself.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

public final class ConsumerMapDefaults {
}

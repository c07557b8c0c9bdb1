/*
 * Empty class; zzc's constructor takes one as a parameter it ignores.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.auth;

public final class zzb {}

/*
 * Empty class that serves as the last parameter type of the zzcs constructor.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzcr {}

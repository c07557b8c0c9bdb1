/*
 * Empty class that serves as the second parameter type of zzcu's copy constructor.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzct {}

package com.google.android.gms.internal.transportation_consumer;

/**
 * Tag type for the {@link zzfd} constructor.
 */
public final class zzfc {}

package com.google.android.gms.internal.transportation_consumer;

/**
 * Tag type for the {@link zzfh} constructors.
 */
public final class zzfg {}

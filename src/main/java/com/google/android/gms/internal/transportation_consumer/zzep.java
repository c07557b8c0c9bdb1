package com.google.android.gms.internal.transportation_consumer;

/** Tag type for the {@link zzeq} constructor. */
public final class zzep {
}

package com.google.android.gms.internal.transportation_consumer;

/** Common type of {@link zzew} and {@link zzfe}. */
public interface zzfa {}

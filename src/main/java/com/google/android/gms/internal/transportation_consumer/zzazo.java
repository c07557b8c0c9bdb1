/*
 * Empty type used only as a constructor argument, passed null.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzazo {
}

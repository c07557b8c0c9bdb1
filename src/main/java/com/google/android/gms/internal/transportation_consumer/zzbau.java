/*
 * Member-less zzbaw subclass, instantiated once as zzbaw.zzc.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzbau extends zzbaw {
}

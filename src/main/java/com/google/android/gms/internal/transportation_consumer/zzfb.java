/*
 * Extends zzez with a zzfa limit; the copy constructor takes its limit from the source instance.
 */
package com.google.android.gms.internal.transportation_consumer;

public class zzfb extends zzez {
  final zzfa zzc;

  public zzfb(zzft store, zzfb ls, boolean immutable) {
    super(store, ls, true);
    this.zzc = ls.zzc;
  }

  public zzfb(zzft store, String name, zzfa limit) {
    super(store, name);
    this.zzc = limit;
  }
}

/*
 * Extends zzez with one constructor that passes the store and the source instance up to zzez.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzfd extends zzez {
  public zzfd(zzft store, zzfd ls, boolean immutable,
              zzfc marker) {
    super(store, ls, true);
  }
}

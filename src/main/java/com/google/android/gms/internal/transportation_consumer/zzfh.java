/*
 * Extends zzez with a name constructor and a copy constructor; zzc passes a key to the inherited
 * zzb together with the values 0 and 1.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzfh extends zzez {
  public zzfh(zzft store, String name, zzfg marker) {
    super(store, name);
  }

  public zzfh(zzft store, zzfh rs, boolean immutable,
              zzfg marker) {
    super(store, rs, true);
  }

  public final void zzc(zzfk key) {
    zzb(0L, 1L, key);
  }
}

/*
 * Holds one int and equals any other zzfe, including a zzff, that holds the same int.
 */
package com.google.android.gms.internal.transportation_consumer;

public class zzfe implements zzfa {
  protected final int zza;

  public zzfe(int value) {
    this.zza = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof zzfe)) {
      return false;
    }
    zzfe l = (zzfe) o;
    return this.zza == l.zza;
  }
}

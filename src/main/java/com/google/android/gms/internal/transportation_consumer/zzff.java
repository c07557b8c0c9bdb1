/*
 * A zzfe that keeps only its maximum; equality compares the maximum alone, so zzff(5,0,100) equals
 * zzff(5,0,50).
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzff extends zzfe {
  public zzff(int maximum, int minimum, int granularity) {
    super(maximum);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof zzff)) {
      return false;
    }
    zzfe l = (zzff) o;

    return this.zza == l.zza;
  }
}

/*
 * A singleton comparator that sorts zzzy samples by ascending zza(); zzfj uses it.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.Comparator;

/** Orders {@link zzzy} samples by ascending {@code zza()} value. */
public final class zzfi implements Comparator {
  public static final zzfi zza = new zzfi();
  private zzfi() {
  }

  @Override
  public final int compare(Object left, Object right) {
    zzzy sample1 = (zzzy) left;
    zzzy sample2 = (zzzy) right;
    long timestamp1 = sample1.zza();
    long timestamp2 = sample2.zza();
    // Explicit comparisons are used instead of subtraction because a long difference could
    // overflow or be truncated when cast to int.
    return timestamp1 < timestamp2 ? -1 : (timestamp1 == timestamp2 ? 0 : 1);
  }
}

/*
 * Orders byte arrays lexicographically by signed byte value; when one array is a prefix of the
 * other, the shorter one sorts first.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.Comparator;

/** Orders byte arrays by their first differing (signed) byte, then by length. */
final class zzey implements Comparator {
  @Override
  public final int compare(Object left, Object right) {
    byte[] byteArrayLeft = (byte[]) left;
    byte[] byteArrayRight = (byte[]) right;
    int lengthCommonPrefix = Math.min(byteArrayLeft.length, byteArrayRight.length);

    for (int i = 0; i < lengthCommonPrefix; ++i) {
      if (byteArrayLeft[i] != byteArrayRight[i]) {
        // For example, {1,-3} sorts before {1,2} because -3 - 2 = -5; the difference of two bytes
        // always fits in an int.
        return byteArrayLeft[i] - byteArrayRight[i];
      }
    }

    return byteArrayLeft.length - byteArrayRight.length;
  }

  public zzey() {}
}

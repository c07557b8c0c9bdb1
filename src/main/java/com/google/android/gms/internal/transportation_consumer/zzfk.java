/*
 * Wraps a byte array as a Comparable key; a null array is replaced by zzft.zzq(), and toString
 * decodes the bytes with zzft.zzk().
 */
package com.google.android.gms.internal.transportation_consumer;

/** Byte-array key, ordered by the comparator from {@code zzft.zzl()}. */
public final class zzfk implements Comparable {
  public final byte[] zza;

  @Override
  public final int compareTo(Object o) {
    zzfk other = (zzfk) o;
    return zzft.zzl().compare(this.zza, other.zza);
  }

  public zzfk() {
    this(null);
  }

  public zzfk(byte[] bytes) {
    this.zza = bytes == null ? zzft.zzq() : bytes;
  }

  @Override
  public final String toString() {
    return new String(this.zza, zzft.zzk());
  }
}

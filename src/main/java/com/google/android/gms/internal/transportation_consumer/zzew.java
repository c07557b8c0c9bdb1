/*
 * A zzfa created from a long size; its instances compare by object identity.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzew implements zzfa {
  public zzew(long size) {}
}

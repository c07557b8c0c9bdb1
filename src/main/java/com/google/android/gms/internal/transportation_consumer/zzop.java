/*
 * Implements zztw with no members beyond a public no-argument constructor.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzop implements zztw {
    public zzop() {
    }
}

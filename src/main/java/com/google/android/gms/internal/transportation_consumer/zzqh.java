/*
 * Package-private subclass of zzqg that adds only a public no-argument constructor.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzqh extends zzqg {
    public zzqh() {
    }
}

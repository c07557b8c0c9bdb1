/*
 * Marker interface extending Future with no members of its own.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.concurrent.Future;

public interface zzqa<V> extends Future<V> {
}

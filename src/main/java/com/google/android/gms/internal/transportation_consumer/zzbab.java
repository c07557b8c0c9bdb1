/*
 * Closeable whose close always throws IllegalStateException rather than releasing anything.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.io.Closeable;

public final class zzbab implements Closeable {

    @Override
    public final void close() {
        throw new IllegalStateException("not attached to a buffer");
    }
}

/*
 * Base source contract: zza takes a zzbac and a byte count and returns a long.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.io.Closeable;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface zzbat extends Closeable {

    @Override
    void close() throws IOException;

    long zza(@NotNull zzbac sink, long byteCount) throws IOException;
}

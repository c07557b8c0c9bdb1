/*
 * Base sink contract that is both Closeable and Flushable; zzn takes a zzbac and a byte count.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface zzbar extends Closeable, Flushable {

    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    void zzn(@NotNull zzbac source, long byteCount) throws IOException;
}

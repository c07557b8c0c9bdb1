/*
 * Readable source contract combining a byte channel with zzbat. zzD, zzF and zzy take a long byte
 * count, zzc returns one byte and zze returns an int.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.io.IOException;
import java.nio.channels.ReadableByteChannel;

import org.jetbrains.annotations.NotNull;

public interface zzbae extends ReadableByteChannel, zzbat {

    void zzD(long byteCount) throws IOException;

    void zzF(long byteCount) throws IOException;

    byte zzc() throws IOException;

    int zze() throws IOException;

    @NotNull
    zzbag zzy(long byteCount) throws IOException;
}

/*
 * Writable sink contract combining a byte channel with zzbar. zzv, zzw and zzx each take a value
 * and return a zzbad, so calls can be chained.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

import org.jetbrains.annotations.NotNull;

public interface zzbad extends WritableByteChannel, zzbar {

    @Override
    void flush() throws IOException;

    @NotNull
    zzbad zzv(int value) throws IOException;

    @NotNull
    zzbad zzw(int value) throws IOException;

    @NotNull
    zzbad zzx(@NotNull String text) throws IOException;
}

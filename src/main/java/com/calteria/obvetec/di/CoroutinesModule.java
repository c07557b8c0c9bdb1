/*
 * Singleton holder, reachable through INSTANCE, that supplies Kotlin's shared IO
 * CoroutineDispatcher; getIO() is the Java accessor for Dispatchers.IO.
 */
package com.calteria.obvetec.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public final class CoroutinesModule {

    @NotNull
    public static final CoroutinesModule INSTANCE = new CoroutinesModule();

    private CoroutinesModule() { }

    @NotNull
    public final CoroutineDispatcher providesIoDispatcher() {
        return Dispatchers.getIO();
    }
}

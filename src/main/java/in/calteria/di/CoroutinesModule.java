/*
 * Supplies coroutine scopes that run on Dispatchers.IO.
 */
package in.calteria.di;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.jetbrains.annotations.NotNull;

public final class CoroutinesModule {
    @NotNull
    public final CoroutineScope provideCoroutineScopeIO() {
        // Each call makes a separate scope with its own Job, so cancelling one leaves the others
        // running.
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }
}

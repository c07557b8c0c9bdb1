package in.calteria.di;

import coroutines.Dispatchers;
import coroutines.CoroutineScope;
import coroutines.CoroutineScopeKt;

import org.jetbrains.annotations.NotNull;

public final class CoroutinesModule {
    @NotNull
    public final CoroutineScope provideCoroutineScopeIO() {
        // Each call builds a fresh IO-dispatcher scope that is independent of any other caller's
        // scope.
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }
}

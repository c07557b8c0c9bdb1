/*
 * Exposes CoroutinesModule.provideCoroutineScopeIO through javax.inject.Provider; both get and the
 * static helper end in that module call, with a null check on the result.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModule_ProvideCoroutineScopeIOFactory implements Provider {
    private final CoroutinesModule module;

    public CoroutinesModule_ProvideCoroutineScopeIOFactory(CoroutinesModule coroutinesModule) {
        this.module = coroutinesModule;
    }

    @Override // javax.inject.Provider
    public CoroutineScope get() {
        // The module builds a fresh scope per call and this class keeps none, so each get returns
        // a new scope.
        return provideCoroutineScopeIO(this.module);
    }

    public static CoroutinesModule_ProvideCoroutineScopeIOFactory create(CoroutinesModule coroutinesModule) {
        return new CoroutinesModule_ProvideCoroutineScopeIOFactory(coroutinesModule);
    }

    public static CoroutineScope provideCoroutineScopeIO(CoroutinesModule coroutinesModule) {
        // Throws NullPointerException if the module returns null, which stops a null scope from
        // reaching consumers.
        return (CoroutineScope) Preconditions.checkNotNullFromProvides(coroutinesModule.provideCoroutineScopeIO());
    }
}

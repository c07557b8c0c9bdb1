package in.calteria.store.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import coroutines.CoroutineContextProvider;

/**
 * Hands out whatever StoreModule returns on each get(); this class keeps no instance of its own,
 * so any sharing comes from the module or from a wrapper.
 */
public final class StoreModule_ProvidesCoroutineContextProviderFactory implements Provider {
    private final StoreModule module;

    public StoreModule_ProvidesCoroutineContextProviderFactory(StoreModule storeModule) {
        this.module = storeModule;
    }

    @Override // javax.inject.Provider
    public CoroutineContextProvider get() {
        return providesCoroutineContextProvider(this.module);
    }

    public static StoreModule_ProvidesCoroutineContextProviderFactory create(StoreModule storeModule) {
        return new StoreModule_ProvidesCoroutineContextProviderFactory(storeModule);
    }

    /**
     * The module's result goes through Preconditions.checkNotNull before it is returned, so a missing
     * value surfaces here and not where it is used.
     */
    public static CoroutineContextProvider providesCoroutineContextProvider(StoreModule storeModule) {
        return (CoroutineContextProvider) Preconditions.checkNotNull(storeModule.providesCoroutineContextProvider());
    }
}

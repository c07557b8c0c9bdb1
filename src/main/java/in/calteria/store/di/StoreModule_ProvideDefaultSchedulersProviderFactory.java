/*
 * Supplies DefaultSchedulersProvider from StoreModule's provideDefaultSchedulersProvider(), with
 * no inputs, and a null return throws NullPointerException. The component wraps it in DoubleCheck,
 * and only the revamped category activity injection reads it.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import in.calteria.pillion.base.DefaultSchedulersProvider;

import javax.inject.Provider;

public final class StoreModule_ProvideDefaultSchedulersProviderFactory implements Provider {
    private final StoreModule module;

    public StoreModule_ProvideDefaultSchedulersProviderFactory(StoreModule module) {
        this.module = module;
    }

    @Override
    public DefaultSchedulersProvider get() {
        return provideDefaultSchedulersProvider(module);
    }

    public static StoreModule_ProvideDefaultSchedulersProviderFactory create(StoreModule module) {
        return new StoreModule_ProvideDefaultSchedulersProviderFactory(module);
    }

    public static DefaultSchedulersProvider provideDefaultSchedulersProvider(StoreModule instance) {
        return (DefaultSchedulersProvider) Preconditions.checkNotNullFromProvides(instance.provideDefaultSchedulersProvider());
    }
}

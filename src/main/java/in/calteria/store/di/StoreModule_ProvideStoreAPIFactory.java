/*
 * Supplies the StoresApi: get() obtains Retrofit from its provider and passes it to StoreModule's
 * provideStoreAPI(), failing with NullPointerException on a null result. The Retrofit provider it
 * receives in the component is uncached, so the API is cached only through DoubleCheck around this
 * factory.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import in.calteria.store.api.StoresApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StoreModule_ProvideStoreAPIFactory implements Provider {
    private final StoreModule module;
    private final Provider<Retrofit> retrofitProvider;

    public StoreModule_ProvideStoreAPIFactory(StoreModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StoresApi get() {
        return provideStoreAPI(module, retrofitProvider.get());
    }

    public static StoreModule_ProvideStoreAPIFactory create(StoreModule module, Provider<Retrofit> retrofitProvider) {
        return new StoreModule_ProvideStoreAPIFactory(module, retrofitProvider);
    }

    public static StoresApi provideStoreAPI(StoreModule instance, Retrofit retrofit) {
        return (StoresApi) Preconditions.checkNotNullFromProvides(instance.provideStoreAPI(retrofit));
    }
}

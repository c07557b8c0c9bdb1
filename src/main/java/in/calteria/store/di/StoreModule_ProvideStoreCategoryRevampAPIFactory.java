/*
 * Supplies the StoreCategoryRevampApi the same way the store API is supplied: Retrofit comes from
 * the provider, then StoreModule's provideStoreCategoryRevampAPI() builds the interface. The
 * component builds both APIs from one Retrofit provider and feeds both into the store data source.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import in.calteria.store.viewModel.storecategoryrevamp.api.StoreCategoryRevampApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StoreModule_ProvideStoreCategoryRevampAPIFactory implements Provider {
    private final StoreModule module;
    private final Provider<Retrofit> retrofitProvider;

    public StoreModule_ProvideStoreCategoryRevampAPIFactory(StoreModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StoreCategoryRevampApi get() {
        // Retrofit is requested on every get(), before the module call, and a null API from the
        // module throws NullPointerException in the static method.
        return provideStoreCategoryRevampAPI(module, retrofitProvider.get());
    }

    public static StoreModule_ProvideStoreCategoryRevampAPIFactory create(StoreModule module, Provider<Retrofit> retrofitProvider) {
        return new StoreModule_ProvideStoreCategoryRevampAPIFactory(module, retrofitProvider);
    }

    public static StoreCategoryRevampApi provideStoreCategoryRevampAPI(StoreModule instance, Retrofit retrofit) {
        return (StoreCategoryRevampApi) Preconditions.checkNotNullFromProvides(instance.provideStoreCategoryRevampAPI(retrofit));
    }
}

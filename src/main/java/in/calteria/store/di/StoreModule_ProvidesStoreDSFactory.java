/*
 * Builds a StoreDetailsRepoDS by passing a StoresApi and a StoreCategoryRevampApi to the
 * StoreModule's providesStoreDS method. On each call, get() pulls both dependencies from their
 * providers and hands them to the static providesStoreDS. The static create and providesStoreDS
 * methods let callers build the factory or skip it.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import in.calteria.store.api.StoresApi;
import in.calteria.store.repo.StoreDetailsRepoDS;
import in.calteria.store.viewModel.storecategoryrevamp.api.StoreCategoryRevampApi;

import javax.inject.Provider;

public final class StoreModule_ProvidesStoreDSFactory implements Provider {
    private final StoreModule module;
    private final Provider<StoreCategoryRevampApi> storeCategoryRevampApiProvider;
    private final Provider<StoresApi> storesApiProvider;

    public StoreModule_ProvidesStoreDSFactory(StoreModule storeModule, Provider<StoresApi> provider, Provider<StoreCategoryRevampApi> provider2) {
        this.module = storeModule;
        this.storesApiProvider = provider;
        this.storeCategoryRevampApiProvider = provider2;
    }

    @Override // javax.inject.Provider
    public StoreDetailsRepoDS get() {
        // Both providers are asked on every get(), so whether these APIs are shared depends on
        // those providers and on the module, not on this class. A null result from the module
        // fails in checkNotNull.
        return providesStoreDS(this.module, this.storesApiProvider.get(), this.storeCategoryRevampApiProvider.get());
    }

    public static StoreModule_ProvidesStoreDSFactory create(StoreModule storeModule, Provider<StoresApi> provider, Provider<StoreCategoryRevampApi> provider2) {
        return new StoreModule_ProvidesStoreDSFactory(storeModule, provider, provider2);
    }

    public static StoreDetailsRepoDS providesStoreDS(StoreModule storeModule, StoresApi storesApi, StoreCategoryRevampApi storeCategoryRevampApi) {
        return (StoreDetailsRepoDS) Preconditions.checkNotNull(storeModule.providesStoreDS(storesApi, storeCategoryRevampApi));
    }
}

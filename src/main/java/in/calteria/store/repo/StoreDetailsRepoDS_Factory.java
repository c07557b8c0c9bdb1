/*
 * Builds StoreDetailsRepoDS straight through its constructor, with no module involved. get() asks
 * the StoresApi provider and then the StoreCategoryRevampApi provider, and passes the results to
 * newInstance. newInstance calls new each time, so this class never reuses a repo.
 */
package in.calteria.store.repo;

import in.calteria.store.api.StoresApi;
import in.calteria.store.viewModel.storecategoryrevamp.api.StoreCategoryRevampApi;

import javax.inject.Provider;

public final class StoreDetailsRepoDS_Factory implements Provider {
    private final Provider<StoreCategoryRevampApi> storeCategoryRevampApiProvider;
    private final Provider<StoresApi> storesApiProvider;

    public StoreDetailsRepoDS_Factory(Provider<StoresApi> provider, Provider<StoreCategoryRevampApi> provider2) {
        this.storesApiProvider = provider;
        this.storeCategoryRevampApiProvider = provider2;
    }

    @Override // javax.inject.Provider
    public StoreDetailsRepoDS get() {
        return newInstance(this.storesApiProvider.get(), this.storeCategoryRevampApiProvider.get());
    }

    public static StoreDetailsRepoDS_Factory create(Provider<StoresApi> provider, Provider<StoreCategoryRevampApi> provider2) {
        return new StoreDetailsRepoDS_Factory(provider, provider2);
    }

    /**
     * No null check is made here, so whatever the providers return goes straight into the
     * constructor.
     */
    public static StoreDetailsRepoDS newInstance(StoresApi storesApi, StoreCategoryRevampApi storeCategoryRevampApi) {
        return new StoreDetailsRepoDS(storesApi, storeCategoryRevampApi);
    }
}

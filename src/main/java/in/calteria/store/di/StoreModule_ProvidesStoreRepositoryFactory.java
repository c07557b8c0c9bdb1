/*
 * Assembles a StoreRepository from a StoreDetailsRepoDS and a ProductItemRepository by delegating
 * to StoreModule.providesStoreRepository. On each call, get() gets both dependencies from their
 * providers and passes them, in that order, to the static helper. The helper checks the module's
 * result for null.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import in.calteria.store.repo.StoreDetailsRepoDS;
import in.calteria.store.repo.StoreRepository;

import javax.inject.Provider;

import app.product2.ProductItemRepository;

public final class StoreModule_ProvidesStoreRepositoryFactory implements Provider {
    private final StoreModule module;
    private final Provider<ProductItemRepository> productItemsRepoProvider;
    /**
     * This is only read inside get(), not in the constructor, so building the factory does not
     * build the data source.
     */
    private final Provider<StoreDetailsRepoDS> storeDetailsRepoDSProvider;

    public StoreModule_ProvidesStoreRepositoryFactory(StoreModule storeModule, Provider<StoreDetailsRepoDS> provider, Provider<ProductItemRepository> provider2) {
        this.module = storeModule;
        this.storeDetailsRepoDSProvider = provider;
        this.productItemsRepoProvider = provider2;
    }

    @Override // javax.inject.Provider
    public StoreRepository get() {
        // The data-source provider is asked before the product-items provider, so if either one
        // throws, the module is never called.
        return providesStoreRepository(this.module, this.storeDetailsRepoDSProvider.get(), this.productItemsRepoProvider.get());
    }

    public static StoreModule_ProvidesStoreRepositoryFactory create(StoreModule storeModule, Provider<StoreDetailsRepoDS> provider, Provider<ProductItemRepository> provider2) {
        return new StoreModule_ProvidesStoreRepositoryFactory(storeModule, provider, provider2);
    }

    public static StoreRepository providesStoreRepository(StoreModule storeModule, StoreDetailsRepoDS storeDetailsRepoDS, ProductItemRepository productItemRepository) {
        return (StoreRepository) Preconditions.checkNotNull(storeModule.providesStoreRepository(storeDetailsRepoDS, productItemRepository));
    }
}

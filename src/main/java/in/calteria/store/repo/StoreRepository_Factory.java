/*
 * Builds a new StoreRepository on each get() from a StoreDetailsRepoDS, a ProductItemRepository
 * and an Executor. The three providers are asked in constructor-argument order and their values
 * handed to newInstance. newInstance can also be called on its own to build a repository from
 * ready values.
 */
package in.calteria.store.repo;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import app.product2.ProductItemRepository;

public final class StoreRepository_Factory implements Provider {
    /**
     * The code only passes whatever Executor this provider returns into the repository's
     * constructor and does not check what kind of executor it is.
     */
    private final Provider<Executor> ioExecutorProvider;
    private final Provider<ProductItemRepository> productItemsRepoProvider;
    private final Provider<StoreDetailsRepoDS> storeDetailsRepoDSProvider;

    public StoreRepository_Factory(Provider<StoreDetailsRepoDS> provider, Provider<ProductItemRepository> provider2, Provider<Executor> provider3) {
        this.storeDetailsRepoDSProvider = provider;
        this.productItemsRepoProvider = provider2;
        this.ioExecutorProvider = provider3;
    }

    @Override // javax.inject.Provider
    public StoreRepository get() {
        return newInstance(this.storeDetailsRepoDSProvider.get(), this.productItemsRepoProvider.get(), this.ioExecutorProvider.get());
    }

    public static StoreRepository_Factory create(Provider<StoreDetailsRepoDS> provider, Provider<ProductItemRepository> provider2, Provider<Executor> provider3) {
        return new StoreRepository_Factory(provider, provider2, provider3);
    }

    public static StoreRepository newInstance(StoreDetailsRepoDS storeDetailsRepoDS, ProductItemRepository productItemRepository, Executor executor) {
        return new StoreRepository(storeDetailsRepoDS, productItemRepository, executor);
    }
}

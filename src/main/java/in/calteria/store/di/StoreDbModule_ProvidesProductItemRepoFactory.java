/*
 * Supplies the ProductItemRepository by fetching a ProductItemDao from its provider and handing it
 * to the StoreDbModule's providesProductItemRepo(). In the component the DAO provider is cached,
 * so repeated get() calls reuse one DAO, and this factory is cached too, so the repository is
 * built once per component. A null repository throws NullPointerException.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.cart3.ProductItemDao;

import app.product2.ProductItemRepository;

public final class StoreDbModule_ProvidesProductItemRepoFactory implements Provider {
    private final StoreDbModule module;
    private final Provider<ProductItemDao> productItemDaoProvider;

    public StoreDbModule_ProvidesProductItemRepoFactory(StoreDbModule module, Provider<ProductItemDao> productItemDaoProvider) {
        this.module = module;
        this.productItemDaoProvider = productItemDaoProvider;
    }

    @Override
    public ProductItemRepository get() {
        return providesProductItemRepo(module, productItemDaoProvider.get());
    }

    public static StoreDbModule_ProvidesProductItemRepoFactory create(StoreDbModule module, Provider<ProductItemDao> productItemDaoProvider) {
        return new StoreDbModule_ProvidesProductItemRepoFactory(module, productItemDaoProvider);
    }

    public static ProductItemRepository providesProductItemRepo(StoreDbModule instance, ProductItemDao productItemDao) {
        return (ProductItemRepository) Preconditions.checkNotNullFromProvides(instance.providesProductItemRepo(productItemDao));
    }
}

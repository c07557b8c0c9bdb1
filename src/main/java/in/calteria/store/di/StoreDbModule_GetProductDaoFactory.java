/*
 * Supplies the ProductItemDao by calling getProductDao() on the StoreDbModule each time get()
 * runs, and a null return throws NullPointerException. The component caches this factory with
 * DoubleCheck and feeds it to the product item repository factory.
 */
package in.calteria.store.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.cart3.ProductItemDao;

public final class StoreDbModule_GetProductDaoFactory implements Provider {
    private final StoreDbModule module;

    public StoreDbModule_GetProductDaoFactory(StoreDbModule module) {
        this.module = module;
    }

    @Override
    public ProductItemDao get() {
        return getProductDao(module);
    }

    public static StoreDbModule_GetProductDaoFactory create(StoreDbModule module) {
        return new StoreDbModule_GetProductDaoFactory(module);
    }

    public static ProductItemDao getProductDao(StoreDbModule instance) {
        return (ProductItemDao) Preconditions.checkNotNullFromProvides(instance.getProductDao());
    }
}

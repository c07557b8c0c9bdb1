/*
 * Supplies a ProductListRepoDS by asking ProductListModule to build it from a ProductListApi. get
 * pulls the API from the stored provider and delegates to the static method, which throws
 * NullPointerException when the module returns null.
 */
package in.calteria.productlist.di;

import dagger.internal.Preconditions;

import in.calteria.productlist.api.ProductListApi;
import in.calteria.productlist.repo.ProductListRepoDS;

import javax.inject.Provider;

public final class ProductListModule_ProvidesProductListRepoDSFactory implements Provider {
    private final ProductListModule module;

    private final Provider<ProductListApi> productListApiProvider;

    public ProductListModule_ProvidesProductListRepoDSFactory(ProductListModule module,
            Provider<ProductListApi> productListApiProvider) {
        this.module = module;
        this.productListApiProvider = productListApiProvider;
    }

    @Override
    public ProductListRepoDS get() {
        // Every call fetches the API and asks the module again, with no caching; a single shared
        // instance depends on the caller wrapping this factory.
        return providesProductListRepoDS(module, productListApiProvider.get());
    }

    /**
     * create only stores its arguments; nothing is built until get is called.
     */
    public static ProductListModule_ProvidesProductListRepoDSFactory create(
            ProductListModule module,
            Provider<ProductListApi> productListApiProvider) {
        return new ProductListModule_ProvidesProductListRepoDSFactory(module,
                productListApiProvider);
    }

    /**
     * Static form for callers that already hold the API. The module's result passes through Preconditions.checkNotNullFromProvides
     * before it is returned to the caller.
     */
    public static ProductListRepoDS providesProductListRepoDS(ProductListModule instance,
            ProductListApi productListApi) {
        return Preconditions.checkNotNullFromProvides(
                instance.providesProductListRepoDS(productListApi));
    }
}

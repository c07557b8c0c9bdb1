/*
 * Supplies a ProductListRepository by asking ProductListModule to build it from a
 * ProductListRepoDS. get pulls the data source from the stored provider and delegates to the
 * static method, which throws NullPointerException when the module returns null.
 */
package in.calteria.productlist.di;

import dagger.internal.Preconditions;

import in.calteria.productlist.repo.ProductListRepoDS;
import in.calteria.productlist.repo.ProductListRepository;

import javax.inject.Provider;

public final class ProductListModule_ProvidesProductListRepositoryFactory implements Provider {
    private final ProductListModule module;

    private final Provider<ProductListRepoDS> repoDSProvider;

    public ProductListModule_ProvidesProductListRepositoryFactory(ProductListModule module,
            Provider<ProductListRepoDS> repoDSProvider) {
        this.module = module;
        this.repoDSProvider = repoDSProvider;
    }

    @Override
    public ProductListRepository get() {
        // No caching: each call fetches the data source and asks the module again, so sharing one
        // repository is left to a caching wrapper.
        return providesProductListRepository(module, repoDSProvider.get());
    }

    /**
     * create only stores its arguments; nothing is built until get is called.
     */
    public static ProductListModule_ProvidesProductListRepositoryFactory create(
            ProductListModule module,
            Provider<ProductListRepoDS> repoDSProvider) {
        return new ProductListModule_ProvidesProductListRepositoryFactory(module, repoDSProvider);
    }

    /**
     * Static form for callers that already hold a repoDS. The module's result passes through Preconditions.checkNotNullFromProvides
     * before it is returned to the caller.
     */
    public static ProductListRepository providesProductListRepository(ProductListModule instance,
            ProductListRepoDS repoDS) {
        return Preconditions.checkNotNullFromProvides(
                instance.providesProductListRepository(repoDS));
    }
}

/*
 * Supplies a ProductListApi by asking ProductListModule to build it from a Retrofit instance. get
 * pulls Retrofit from the stored provider and delegates to the static method, which throws
 * NullPointerException if the module returns null.
 */
package in.calteria.productlist.di;

import dagger.internal.Preconditions;

import in.calteria.productlist.api.ProductListApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductListModule_ProvidesProductListApiFactory implements Provider {
    private final ProductListModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ProductListModule_ProvidesProductListApiFactory(ProductListModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProductListApi get() {
        // Nothing is cached here: each call fetches Retrofit again and asks the module again, so
        // callers wanting one instance wrap this factory, as the component does with DoubleCheck.
        return providesProductListApi(module, retrofitProvider.get());
    }

    public static ProductListModule_ProvidesProductListApiFactory create(ProductListModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ProductListModule_ProvidesProductListApiFactory(module, retrofitProvider);
    }

    /**
     * Static form for callers that already hold a Retrofit. The module's result passes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ProductListApi providesProductListApi(ProductListModule instance,
            Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.providesProductListApi(retrofit));
    }
}

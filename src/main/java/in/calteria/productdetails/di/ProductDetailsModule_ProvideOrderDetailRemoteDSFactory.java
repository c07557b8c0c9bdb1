/*
 * Supplies a ProductDetailsRemoteDS from a ProductDetailsModule and a ProductDetailsApi. It works
 * either lazily through get() as a Provider or directly through the static method, which
 * DaggerProductDetailsComponent calls without creating a factory. Both paths end in that static
 * method, which rejects a null result from the module.
 */
package in.calteria.productdetails.di;

import dagger.internal.Preconditions;

import in.calteria.productdetails.model.api.ProductDetailsApi;
import in.calteria.productdetails.model.datasource.ProductDetailsRemoteDS;

import javax.inject.Provider;

public final class ProductDetailsModule_ProvideOrderDetailRemoteDSFactory implements Provider {
  private final ProductDetailsModule module;

  private final Provider<ProductDetailsApi> productDetailsApiProvider;

  public ProductDetailsModule_ProvideOrderDetailRemoteDSFactory(ProductDetailsModule module,
      Provider<ProductDetailsApi> productDetailsApiProvider) {
    this.module = module;
    this.productDetailsApiProvider = productDetailsApiProvider;
  }

  @Override
  public ProductDetailsRemoteDS get() {
    // The API is requested from its provider on every get(), so this factory holds no instance
    // between calls.
    return provideOrderDetailRemoteDS(module, productDetailsApiProvider.get());
  }

  public static ProductDetailsModule_ProvideOrderDetailRemoteDSFactory create(
      ProductDetailsModule module, Provider<ProductDetailsApi> productDetailsApiProvider) {
    return new ProductDetailsModule_ProvideOrderDetailRemoteDSFactory(module, productDetailsApiProvider);
  }

  public static ProductDetailsRemoteDS provideOrderDetailRemoteDS(ProductDetailsModule instance,
      ProductDetailsApi productDetailsApi) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null data source.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderDetailRemoteDS(productDetailsApi));
  }
}

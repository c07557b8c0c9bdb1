/*
 * Supplies a ProductDetailsRepository from a ProductDetailsModule and a ProductDetailsRemoteDS. It
 * works either as a Provider through get() or through the static method, which
 * DaggerProductDetailsComponent calls directly with a data source it has just built. Both paths
 * share that static method, so the null check applies either way.
 */
package in.calteria.productdetails.di;

import dagger.internal.Preconditions;

import in.calteria.productdetails.model.datasource.ProductDetailsRemoteDS;
import in.calteria.productdetails.model.repo.ProductDetailsRepository;

import javax.inject.Provider;

public final class ProductDetailsModule_ProvideOrderDetailsRepositoryFactory implements Provider {
  private final ProductDetailsModule module;

  private final Provider<ProductDetailsRemoteDS> productDetailsRemoteDSProvider;

  public ProductDetailsModule_ProvideOrderDetailsRepositoryFactory(ProductDetailsModule module,
      Provider<ProductDetailsRemoteDS> productDetailsRemoteDSProvider) {
    this.module = module;
    this.productDetailsRemoteDSProvider = productDetailsRemoteDSProvider;
  }

  @Override
  public ProductDetailsRepository get() {
    // The data source is requested again on every get(), so each call may pass a different data
    // source to the module.
    return provideOrderDetailsRepository(module, productDetailsRemoteDSProvider.get());
  }

  public static ProductDetailsModule_ProvideOrderDetailsRepositoryFactory create(
      ProductDetailsModule module,
      Provider<ProductDetailsRemoteDS> productDetailsRemoteDSProvider) {
    return new ProductDetailsModule_ProvideOrderDetailsRepositoryFactory(module, productDetailsRemoteDSProvider);
  }

  public static ProductDetailsRepository provideOrderDetailsRepository(ProductDetailsModule instance,
      ProductDetailsRemoteDS productDetailsRemoteDS) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing repository fails at injection time rather than later in the activity.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderDetailsRepository(productDetailsRemoteDS));
  }
}

/*
 * Supplies a ProductDetailsApi by handing a Retrofit instance to ProductDetailsModule. It works
 * either lazily through get() as a Provider or through the static method that
 * DaggerProductDetailsComponent calls with Retrofit taken from the AppSubComponent.
 */
package in.calteria.productdetails.di;

import dagger.internal.Preconditions;

import in.calteria.productdetails.model.api.ProductDetailsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductDetailsModule_ProvideProductDetailApiFactory implements Provider {
  private final ProductDetailsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProductDetailsModule_ProvideProductDetailApiFactory(ProductDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductDetailsApi get() {
    // Retrofit is fetched on each call, and this factory stores no API instance.
    return provideProductDetailApi(module, retrofitProvider.get());
  }

  public static ProductDetailsModule_ProvideProductDetailApiFactory create(ProductDetailsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProductDetailsModule_ProvideProductDetailApiFactory(module, retrofitProvider);
  }

  public static ProductDetailsApi provideProductDetailApi(ProductDetailsModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductDetailApi(retrofit));
  }
}

/*
 * Supplies a CouponListingApi by asking CouponListingModule to build one from an OkHttpClient and
 * a Retrofit converter factory. Each get() call pulls values from both providers and calls the
 * module again, so this class does not cache.
 */
package in.calteria.couponCode;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.couponCode.model.CouponListingApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class CouponListingModule_ProvideCouponListingApiFactory implements Provider<CouponListingApi> {
  private final CouponListingModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public CouponListingModule_ProvideCouponListingApiFactory(CouponListingModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CouponListingApi get() {
    return provideCouponListingApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static CouponListingModule_ProvideCouponListingApiFactory create(
      CouponListingModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new CouponListingModule_ProvideCouponListingApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  /**
   * The static form lets a component call the module directly with values it already holds,
   * without Provider wrappers.
   */
  public static CouponListingApi provideCouponListingApi(CouponListingModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null API.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponListingApi(okHttpClient, factory));
  }
}

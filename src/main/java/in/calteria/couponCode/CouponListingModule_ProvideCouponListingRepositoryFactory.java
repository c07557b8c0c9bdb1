/*
 * Supplies a CouponListingRepository by passing a CouponListingApi from its provider to
 * CouponListingModule. Nothing is cached: every get() fetches an API and asks the module again.
 */
package in.calteria.couponCode;

import dagger.internal.Preconditions;

import in.calteria.couponCode.model.CouponListingApi;

import javax.inject.Provider;

public final class CouponListingModule_ProvideCouponListingRepositoryFactory implements Provider<CouponListingRepository> {
  private final CouponListingModule module;

  private final Provider<CouponListingApi> couponListingApiProvider;

  public CouponListingModule_ProvideCouponListingRepositoryFactory(CouponListingModule module,
      Provider<CouponListingApi> couponListingApiProvider) {
    this.module = module;
    this.couponListingApiProvider = couponListingApiProvider;
  }

  @Override
  public CouponListingRepository get() {
    return provideCouponListingRepository(module, couponListingApiProvider.get());
  }

  public static CouponListingModule_ProvideCouponListingRepositoryFactory create(
      CouponListingModule module, Provider<CouponListingApi> couponListingApiProvider) {
    return new CouponListingModule_ProvideCouponListingRepositoryFactory(module, couponListingApiProvider);
  }

  public static CouponListingRepository provideCouponListingRepository(CouponListingModule instance,
      CouponListingApi couponListingApi) {
    // Throws a NullPointerException instead of returning null when the module yields null.
    // DaggerCouponListingComponent calls this static form directly.
    return Preconditions.checkNotNullFromProvides(instance.provideCouponListingRepository(couponListingApi));
  }
}

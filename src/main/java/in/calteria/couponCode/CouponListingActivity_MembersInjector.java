/*
 * Fills three injected fields of a CouponListingActivity: its coupon listing repository, its
 * action performer and its global cart database wrapper. injectMembers pulls one value from each
 * stored Provider and hands it to a static setter. The static setters can also be called directly
 * with ready values, and the component in this package uses them that way. The setters assign the
 * fields directly from this package, so the activity must keep those fields non-private.
 */
package in.calteria.couponCode;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;

import javax.inject.Provider;

public final class CouponListingActivity_MembersInjector implements MembersInjector<CouponListingActivity> {
  private final Provider<CouponListingRepository> couponListingRepositoryProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  public CouponListingActivity_MembersInjector(
      Provider<CouponListingRepository> couponListingRepositoryProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
    this.couponListingRepositoryProvider = couponListingRepositoryProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<CouponListingActivity> create(
      Provider<CouponListingRepository> couponListingRepositoryProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
    return new CouponListingActivity_MembersInjector(couponListingRepositoryProvider, actionPerformerProvider, globalCartDatabaseWrapperProvider);
  }

  @Override
  public void injectMembers(CouponListingActivity instance) {
    // Values are fetched in this order, starting with the repository. Whether repeated injections
    // get the same object depends on each provider's own caching.
    injectCouponListingRepository(instance, couponListingRepositoryProvider.get());
    injectActionPerformer(instance, actionPerformerProvider.get());
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
  }

  public static void injectCouponListingRepository(CouponListingActivity instance,
      CouponListingRepository couponListingRepository) {
    instance.couponListingRepository = couponListingRepository;
  }

  public static void injectActionPerformer(CouponListingActivity instance,
      ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectGlobalCartDatabaseWrapper(CouponListingActivity instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }
}

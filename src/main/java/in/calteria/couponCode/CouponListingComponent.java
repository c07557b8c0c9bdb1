/*
 * Declares the activity-scoped injector that fills a CouponListingActivity's dependencies.
 */
package in.calteria.couponCode;

import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface CouponListingComponent {
    void inject(@NotNull CouponListingActivity activity);
}

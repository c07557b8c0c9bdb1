package in.calteria.couponCode;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data, so one shared instance serves every refresh.
 */
public final class RefreshCouponListingPageEvent extends CouponListingEvent {
    @NotNull
    public static final RefreshCouponListingPageEvent INSTANCE = new RefreshCouponListingPageEvent();

    private RefreshCouponListingPageEvent() {
        super(null);
    }
}

/*
 * Screens or flows that can start a login; the constants carry no fields of their own.
 */
package in.calteria.deferredregistration.model;

public enum LoginFromScreen {
    OTHERS,
    GOOGLE_ACTION,
    PND,
    PILLION,
    ORDER_LISTING,
    PROFILE,
    CALTERIA_CASH,
    CHECKOUT,
    HOME_BANNER,
    PND_SCREEN,
    RIDE_CHARGES_PILLION,
    OTHER_DYNAMIC_FORM,
    CALTERIA_MALL,
    COUPON_LISTING;

}

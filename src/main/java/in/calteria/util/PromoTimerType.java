/*
 * Distinguishes two promo timer placements, home and checkout.
 */
package in.calteria.util;

public enum PromoTimerType {
    PROMO_TIMER_HOME,
    PROMO_TIMER_CHECKOUT
}

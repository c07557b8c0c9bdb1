/*
 * Promo timer data: a long ttl, required color and expiry strings, and an image URL not marked
 * non-null.
 */
package in.calteria.home.widgets.banner.interfaces;

import org.jetbrains.annotations.NotNull;

public  interface PromoTimerDataInfo {

    long ttl();

    @NotNull
    String backgroundColor();

    @NotNull
    String contentColor();

    @NotNull
    String expiryText();

    String imgUrl();
}

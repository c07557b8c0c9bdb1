/*
 * Stateless CheckoutEvent reachable only through INSTANCE; it records no widget or item data, so
 * repeated uses all refer to the same object.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RevampedRecommendationShownOnScreenEvent implements CheckoutEvent {
    @NotNull
    static public final RevampedRecommendationShownOnScreenEvent INSTANCE;

    private RevampedRecommendationShownOnScreenEvent() {
    }

    static {
        INSTANCE = new RevampedRecommendationShownOnScreenEvent();
    }
}

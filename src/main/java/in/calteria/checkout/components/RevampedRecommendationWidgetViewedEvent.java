/*
 * CheckoutEvent singleton with no fields; INSTANCE is made when the class initializes, and since
 * it is the only object, handlers may compare by identity.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RevampedRecommendationWidgetViewedEvent implements CheckoutEvent {
    @NotNull
    static public final RevampedRecommendationWidgetViewedEvent INSTANCE;

    private RevampedRecommendationWidgetViewedEvent() {
       }

    static {
        INSTANCE = new RevampedRecommendationWidgetViewedEvent();
    }


}

/*
 * Declares the activity-scoped injection entry point that fills a DeliverySlotsBottomSheet;
 * DaggerDelayedDeliveryComponent implements it.
 */
package in.calteria.checkout.delayeddelivery.di;

import in.calteria.checkout.delayeddelivery.DeliverySlotsBottomSheet;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface DelayedDeliveryComponent {
    void inject(@NotNull DeliverySlotsBottomSheet target);
}

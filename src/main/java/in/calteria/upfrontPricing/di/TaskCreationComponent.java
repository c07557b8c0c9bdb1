/*
 * Declares an activity-scoped Dagger component with a single member-injection entry point for
 * UpfrontPricingUtil.
 */
package in.calteria.upfrontPricing.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.upfrontPricing.UpfrontPricingUtil;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface TaskCreationComponent {
    void inject(@NotNull UpfrontPricingUtil upfrontPricingUtil);
}

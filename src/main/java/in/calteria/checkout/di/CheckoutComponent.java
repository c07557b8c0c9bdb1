/*
 * Declares the activity-scoped entry point that injects dependencies into a CheckoutActivity.
 */
package in.calteria.checkout.di;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface CheckoutComponent {
    void inject(@NotNull CheckoutActivity target);
}

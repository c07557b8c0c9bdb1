/*
 * Declares the activity-scoped injector that fills dependencies into a PnDActivity or a
 * CreateTaskWrapper through overloaded inject calls.
 */
package in.calteria.pnd.di;

import in.calteria.checkout.wrapper.CreateTaskWrapper;
import in.calteria.home.di.ActivityScope;
import in.calteria.pnd.PnDActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface PnDComponent {

    void inject(@NotNull PnDActivity pnDActivity);
    void inject(@NotNull CreateTaskWrapper wrapper);
}

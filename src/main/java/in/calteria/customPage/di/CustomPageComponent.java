/*
 * Declares the activity-scoped injector that fills a CustomPageActivity's dependencies through one
 * inject call.
 */
package in.calteria.customPage.di;

import in.calteria.customPage.CustomPageActivity;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface CustomPageComponent {
    void inject(@NotNull CustomPageActivity activity);
}

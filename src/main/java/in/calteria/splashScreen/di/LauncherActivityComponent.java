/*
 * Dagger component contract whose inject fills the members of a non-null LauncherActivity;
 * DaggerLauncherActivityComponent implements it.
 */
package in.calteria.splashScreen.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.splashScreen.ui.LauncherActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface LauncherActivityComponent {
    void inject(@NotNull LauncherActivity activity);

}

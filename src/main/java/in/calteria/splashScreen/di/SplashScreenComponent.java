/*
 * Dagger component contract whose inject fills a non-null SplashActivity;
 * DaggerSplashScreenComponent implements it.
 */
package in.calteria.splashScreen.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.splashScreen.ui.SplashActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface SplashScreenComponent {
    void inject(@NotNull SplashActivity activity);

}

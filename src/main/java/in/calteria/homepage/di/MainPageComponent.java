/*
 * Declares the single injection method, for MainActivity, that DaggerMainPageComponent implements
 * under ActivityScope.
 */
package in.calteria.homepage.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.homepage.mainActivity.MainActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface MainPageComponent {
    void inject(@NotNull MainActivity activity);
}

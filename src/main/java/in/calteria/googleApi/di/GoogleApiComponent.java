/*
 * Activity-scoped component whose only job is injecting dependencies into a GoogleAPIWrapper.
 */
package in.calteria.googleApi.di;

import in.calteria.googleApi.GoogleAPIWrapper;
import in.calteria.home.di.ActivityScope;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface GoogleApiComponent {
    void inject(@NotNull GoogleAPIWrapper autocompleteWrapper);

}

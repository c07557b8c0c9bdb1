/*
 * One inject overload per screen type: the caller's static argument type picks the overload, and
 * each overload fills that instance's injected members in place.
 */
package in.calteria.location.di;

import in.calteria.home.di.ActivityScope;
import in.calteria.location.LocationChooserActivity;
import in.calteria.location.LocationChooserFragment;
import in.calteria.location.SelectLocationOnMapActivity;

import org.jetbrains.annotations.NotNull;

@ActivityScope
public interface LocationChooserComponent {

  void inject(@NotNull LocationChooserActivity locationChooserActivity);

  void inject(@NotNull LocationChooserFragment locationChooserFragment);

  void inject(@NotNull SelectLocationOnMapActivity selectLocationOnMapActivity);
}

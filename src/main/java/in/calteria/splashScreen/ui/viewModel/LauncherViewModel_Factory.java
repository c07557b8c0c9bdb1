/*
 * Builds LauncherViewModel instances from an AppPreferences provider: get() resolves the
 * preferences at call time and passes them to newInstance, the only place here that calls the
 * constructor.
 */
package in.calteria.splashScreen.ui.viewModel;

import javax.inject.Provider;

import com.calteria.utils.AppPreferences;

public final class LauncherViewModel_Factory implements Provider<LauncherViewModel> {
  private final Provider<AppPreferences> prefsProvider;

  public LauncherViewModel_Factory(Provider<AppPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LauncherViewModel get() {
    // Every call builds a new view model, so a caller that needs one shared instance must keep it
    // itself.
    return newInstance(prefsProvider.get());
  }

  public static LauncherViewModel_Factory create(Provider<AppPreferences> prefsProvider) {
    return new LauncherViewModel_Factory(prefsProvider);
  }

  public static LauncherViewModel newInstance(AppPreferences prefs) {
    return new LauncherViewModel(prefs);
  }
}

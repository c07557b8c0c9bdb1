/*
 * Holds only the module and caches nothing, so each get calls getCalteriaPrefs again;
 * DaggerLauncherActivityComponent wraps it in DoubleCheck so preferences are fetched once per
 * component. The static helper turns a null return from the module into a NullPointerException.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.calteria.utils.AppPreferences;

/**
 * Provider for AppPreferences that delegates to LauncherScreenModule.getCalteriaPrefs.
 */
public final class LauncherScreenModule_GetCalteriaPrefsFactory implements Provider<AppPreferences> {
  private final LauncherScreenModule module;

  public LauncherScreenModule_GetCalteriaPrefsFactory(LauncherScreenModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    return getCalteriaPrefs(module);
  }

  public static LauncherScreenModule_GetCalteriaPrefsFactory create(LauncherScreenModule module) {
    return new LauncherScreenModule_GetCalteriaPrefsFactory(module);
  }

  public static AppPreferences getCalteriaPrefs(LauncherScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getCalteriaPrefs());
  }
}

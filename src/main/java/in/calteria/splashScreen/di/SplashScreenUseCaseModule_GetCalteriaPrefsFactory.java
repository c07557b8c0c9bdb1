/*
 * Exposes SplashScreenUseCaseModule.getCalteriaPrefs as a Provider of AppPreferences. It needs no
 * input besides the module.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.calteria.utils.AppPreferences;

public final class SplashScreenUseCaseModule_GetCalteriaPrefsFactory implements Provider {
   private final SplashScreenUseCaseModule module;

   public SplashScreenUseCaseModule_GetCalteriaPrefsFactory(SplashScreenUseCaseModule module) {
      this.module = module;
   }

   @Override
   public AppPreferences get() {
      return getCalteriaPrefs(this.module);
   }

   public static SplashScreenUseCaseModule_GetCalteriaPrefsFactory create(SplashScreenUseCaseModule module) {
      return new SplashScreenUseCaseModule_GetCalteriaPrefsFactory(module);
   }

   public static AppPreferences getCalteriaPrefs(SplashScreenUseCaseModule instance) {
      // checkNotNullFromProvides throws if the module returns null, so this factory never hands
      // out a null AppPreferences.
      return Preconditions.checkNotNullFromProvides(instance.getCalteriaPrefs());
   }
}

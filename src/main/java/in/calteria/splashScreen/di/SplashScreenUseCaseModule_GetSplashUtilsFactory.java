/*
 * Exposes SplashScreenUseCaseModule.getSplashUtils as a Provider of SplashUtils that depends only
 * on the module.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import in.calteria.splashScreen.util.SplashUtils;

import javax.inject.Provider;

public final class SplashScreenUseCaseModule_GetSplashUtilsFactory implements Provider {
   private final SplashScreenUseCaseModule module;

   public SplashScreenUseCaseModule_GetSplashUtilsFactory(SplashScreenUseCaseModule module) {
      this.module = module;
   }

   @Override
   public SplashUtils get() {
      return getSplashUtils(this.module);
   }

   public static SplashScreenUseCaseModule_GetSplashUtilsFactory create(SplashScreenUseCaseModule module) {
      return new SplashScreenUseCaseModule_GetSplashUtilsFactory(module);
   }

   public static SplashUtils getSplashUtils(SplashScreenUseCaseModule instance) {
      // A null SplashUtils from the module throws here, so get() never returns null.
      return Preconditions.checkNotNullFromProvides(instance.getSplashUtils());
   }
}

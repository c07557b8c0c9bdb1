/*
 * Provides a LoggerProvider, the type SplashScreenUseCaseModule_GetCalteriaLoggerFactory takes as
 * input, by calling SplashScreenUseCaseModule.getPostLogsToRemoteInterface with no other
 * dependencies.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import logging.LoggerProvider;

import javax.inject.Provider;

public final class SplashScreenUseCaseModule_GetPostLogsToRemoteInterfaceFactory implements Provider {
   private final SplashScreenUseCaseModule module;

   public SplashScreenUseCaseModule_GetPostLogsToRemoteInterfaceFactory(SplashScreenUseCaseModule module) {
      this.module = module;
   }

   @Override
   public LoggerProvider get() {
      return getPostLogsToRemoteInterface(this.module);
   }

   public static SplashScreenUseCaseModule_GetPostLogsToRemoteInterfaceFactory create(SplashScreenUseCaseModule module) {
      return new SplashScreenUseCaseModule_GetPostLogsToRemoteInterfaceFactory(module);
   }

   public static LoggerProvider getPostLogsToRemoteInterface(SplashScreenUseCaseModule instance) {
      // A null return from the module throws here, so consumers of this factory never see null.
      return Preconditions.checkNotNullFromProvides(instance.getPostLogsToRemoteInterface());
   }
}

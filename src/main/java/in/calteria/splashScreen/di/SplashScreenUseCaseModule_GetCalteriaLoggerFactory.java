/*
 * Builds the LogInterface by calling SplashScreenUseCaseModule.getCalteriaLogger with a
 * LoggerProvider taken from a second Provider. Construction only stores the module and that
 * Provider. get() resolves the LoggerProvider and then delegates to the static helper, which
 * null-checks what the module returns.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import logging.LogInterface;
import logging.LoggerProvider;

import javax.inject.Provider;

public final class SplashScreenUseCaseModule_GetCalteriaLoggerFactory implements Provider {
   private final SplashScreenUseCaseModule module;
   private final Provider<LoggerProvider> postLogsToRemoteInterfaceProvider;

   public SplashScreenUseCaseModule_GetCalteriaLoggerFactory(SplashScreenUseCaseModule module, Provider<LoggerProvider> postLogsToRemoteInterfaceProvider) {
      this.module = module;
      this.postLogsToRemoteInterfaceProvider = postLogsToRemoteInterfaceProvider;
   }

   @Override
   public LogInterface get() {
      // The LoggerProvider is requested on every call, so whether calls share one instance depends
      // on the Provider handed to create.
      return getCalteriaLogger(this.module, this.postLogsToRemoteInterfaceProvider.get());
   }

   public static SplashScreenUseCaseModule_GetCalteriaLoggerFactory create(SplashScreenUseCaseModule module, Provider<LoggerProvider> postLogsToRemoteInterfaceProvider) {
      return new SplashScreenUseCaseModule_GetCalteriaLoggerFactory(module, postLogsToRemoteInterfaceProvider);
   }

   public static LogInterface getCalteriaLogger(SplashScreenUseCaseModule instance, LoggerProvider postLogsToRemoteInterface) {
      // A null logger from the module throws here instead of reaching the code that uses it.
      return Preconditions.checkNotNullFromProvides(instance.getCalteriaLogger(postLogsToRemoteInterface));
   }
}

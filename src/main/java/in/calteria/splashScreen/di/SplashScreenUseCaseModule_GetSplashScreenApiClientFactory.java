/*
 * Creates the SplashScreenApiClient through SplashScreenUseCaseModule.getSplashScreenApiClient,
 * which needs an OkHttpClient.Builder, a MoshiConverterFactory and a LogInterface. Each of these
 * is held as a Provider and resolved only when get() runs, so building the factory constructs none
 * of them. The static helper lets callers that already hold the three values reach the module
 * method with the same null check.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import logging.LogInterface;

import okhttp3.OkHttpClient;

import in.calteria.splashScreen.domain.api.SplashScreenApiClient;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class SplashScreenUseCaseModule_GetSplashScreenApiClientFactory implements Provider {
   private final SplashScreenUseCaseModule module;
   private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
   private final Provider<MoshiConverterFactory> moshiProvider;
   private final Provider<LogInterface> loggerProvider;

   public SplashScreenUseCaseModule_GetSplashScreenApiClientFactory(SplashScreenUseCaseModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<MoshiConverterFactory> moshiProvider, Provider<LogInterface> loggerProvider) {
      this.module = module;
      this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
      this.moshiProvider = moshiProvider;
      this.loggerProvider = loggerProvider;
   }

   @Override
   public SplashScreenApiClient get() {
      // The Providers are called in argument order, builder, converter, then logger, before the
      // module method runs. An exception from any of them propagates out of get() and no client is
      // built.
      return getSplashScreenApiClient(this.module, this.okHttpClientBuilderProvider.get(), this.moshiProvider.get(), this.loggerProvider.get());
   }

   public static SplashScreenUseCaseModule_GetSplashScreenApiClientFactory create(SplashScreenUseCaseModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<MoshiConverterFactory> moshiProvider, Provider<LogInterface> loggerProvider) {
      return new SplashScreenUseCaseModule_GetSplashScreenApiClientFactory(module, okHttpClientBuilderProvider, moshiProvider, loggerProvider);
   }

   public static SplashScreenApiClient getSplashScreenApiClient(SplashScreenUseCaseModule instance, OkHttpClient.Builder okHttpClientBuilder, MoshiConverterFactory moshi, LogInterface logger) {
      // checkNotNullFromProvides rejects a null client from the module at this point.
      return Preconditions.checkNotNullFromProvides(instance.getSplashScreenApiClient(okHttpClientBuilder, moshi, logger));
   }
}

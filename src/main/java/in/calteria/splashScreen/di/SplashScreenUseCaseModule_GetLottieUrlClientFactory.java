/*
 * Produces the LottieUrlClient by passing an OkHttpClient.Builder and a MoshiConverterFactory,
 * each from its own Provider, to SplashScreenUseCaseModule.getLottieUrlClient. The static create
 * and getLottieUrlClient methods let callers build the factory, or invoke the module method with
 * ready values, without resolving any Provider.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.splashScreen.domain.api.LottieUrlClient;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class SplashScreenUseCaseModule_GetLottieUrlClientFactory implements Provider {
   private final SplashScreenUseCaseModule module;
   private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
   private final Provider<MoshiConverterFactory> moshiProvider;

   public SplashScreenUseCaseModule_GetLottieUrlClientFactory(SplashScreenUseCaseModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<MoshiConverterFactory> moshiProvider) {
      this.module = module;
      this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
      this.moshiProvider = moshiProvider;
   }

   @Override
   public LottieUrlClient get() {
      // The builder is requested before the converter on each call; if the builder Provider is
      // unscoped, each client can start from a different builder.
      return getLottieUrlClient(this.module, this.okHttpClientBuilderProvider.get(), this.moshiProvider.get());
   }

   public static SplashScreenUseCaseModule_GetLottieUrlClientFactory create(SplashScreenUseCaseModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider, Provider<MoshiConverterFactory> moshiProvider) {
      return new SplashScreenUseCaseModule_GetLottieUrlClientFactory(module, okHttpClientBuilderProvider, moshiProvider);
   }

   public static LottieUrlClient getLottieUrlClient(SplashScreenUseCaseModule instance, OkHttpClient.Builder okHttpClientBuilder, MoshiConverterFactory moshi) {
      // A null client from the module fails here with Dagger's provision error.
      return Preconditions.checkNotNullFromProvides(instance.getLottieUrlClient(okHttpClientBuilder, moshi));
   }
}

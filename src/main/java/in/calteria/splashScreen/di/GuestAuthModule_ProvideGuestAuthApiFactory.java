/*
 * Provider that produces a GuestAuthApi by calling GuestAuthModule.provideGuestAuthApi with an
 * OkHttpClient.Builder and a MoshiConverterFactory taken from two other providers. It caches
 * nothing itself: each get asks both providers again and calls the module again, and
 * DaggerSplashScreenComponent wraps it in DoubleCheck to get one instance per component. The
 * static create and provideGuestAuthApi helpers let callers build the provider or invoke the
 * module directly.
 */
package in.calteria.splashScreen.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.deferredregistration.getauth.data.api.GuestAuthApi;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class GuestAuthModule_ProvideGuestAuthApiFactory implements Provider<GuestAuthApi> {
  private final GuestAuthModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<MoshiConverterFactory> factoryProvider;

  public GuestAuthModule_ProvideGuestAuthApiFactory(GuestAuthModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<MoshiConverterFactory> factoryProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GuestAuthApi get() {
    return provideGuestAuthApi(module, okHttpClientBuilderProvider.get(), factoryProvider.get());
  }

  public static GuestAuthModule_ProvideGuestAuthApiFactory create(GuestAuthModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<MoshiConverterFactory> factoryProvider) {
    return new GuestAuthModule_ProvideGuestAuthApiFactory(module, okHttpClientBuilderProvider, factoryProvider);
  }

  public static GuestAuthApi provideGuestAuthApi(GuestAuthModule instance,
      OkHttpClient.Builder okHttpClientBuilder, MoshiConverterFactory factory) {
    // Throws a NullPointerException if the module method returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGuestAuthApi(okHttpClientBuilder, factory));
  }
}

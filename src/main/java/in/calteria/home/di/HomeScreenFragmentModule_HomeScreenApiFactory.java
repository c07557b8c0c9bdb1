/*
 * Supplies HomeScreenApi instances to Dagger. It takes an OkHttpClient and a converter factory
 * from their providers and passes them to the module's builder method. Both get and the static
 * provideInstance resolve the providers on every call. proxyHomeScreenApi then invokes the module
 * and rejects a null result.
 */
package in.calteria.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.home.http.HomeScreenApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class HomeScreenFragmentModule_HomeScreenApiFactory implements Factory<HomeScreenApi> {
  private final HomeScreenFragmentModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public HomeScreenFragmentModule_HomeScreenApiFactory(
      HomeScreenFragmentModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomeScreenApi get() {
    return provideInstance(module, okHttpClientProvider, factoryProvider);
  }

  public static HomeScreenApi provideInstance(
      HomeScreenFragmentModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    // Both providers are asked for a value on each call, and no instance is cached in this class.
    return proxyHomeScreenApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static HomeScreenFragmentModule_HomeScreenApiFactory create(
      HomeScreenFragmentModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new HomeScreenFragmentModule_HomeScreenApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static HomeScreenApi proxyHomeScreenApi(
      HomeScreenFragmentModule instance,
      OkHttpClient okHttpClient,
      Converter.Factory factory) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(instance.homeScreenApi(okHttpClient, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a Retrofit instance for dependency injection by asking LocationChooserModule to build
 * one from an OkHttpClient and a Converter.Factory. get resolves both providers and hands the
 * results to the static retrofit helper, which callers that already hold the dependencies can also
 * use directly.
 */
package in.calteria.location.di;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationChooserModule_RetrofitFactory implements Factory<Retrofit> {
  private final LocationChooserModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public LocationChooserModule_RetrofitFactory(LocationChooserModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved again on each call, so whether a call yields a new Retrofit
    // depends on those providers and the module.
    return retrofit(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static LocationChooserModule_RetrofitFactory create(LocationChooserModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new LocationChooserModule_RetrofitFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static Retrofit retrofit(LocationChooserModule instance, OkHttpClient okHttpClient,
      Converter.Factory factory) {
    // If the module method returns null, this throws instead of returning null.
    return Preconditions.checkNotNullFromComponent(instance.retrofit(okHttpClient, factory));
  }
}

/*
 * Supplies the AuxConfigApi by passing an OkHttpClient builder and a Retrofit converter factory to
 * the module's providersAuxConfigApi. get() resolves both providers on every call and returns
 * whatever the module builds, with no caching here. The static create and providersAuxConfigApi
 * methods let callers build the factory or run the module method directly.
 */
package in.calteria.auxServerConfiguration.di;

import dagger.internal.Preconditions;

import in.calteria.auxServerConfiguration.data.api.AuxConfigApi;

import javax.inject.Provider;

import retrofit2.Converter;

import okhttp3.OkHttpClient;

public final class AuxServerModule_ProvidersAuxConfigApiFactory implements Provider {
  private final AuxServerModule module;

  /**
   * The module receives an unbuilt client builder, so any client settings it applies stay local to
   * this API.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public AuxServerModule_ProvidersAuxConfigApiFactory(AuxServerModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public AuxConfigApi get() {
    // Both dependencies are fetched in argument order, the builder first and then the converter
    // factory.
    return providersAuxConfigApi(module, okHttpClientBuilderProvider.get(), converterFactoryProvider.get());
  }

  public static AuxServerModule_ProvidersAuxConfigApiFactory create(AuxServerModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new AuxServerModule_ProvidersAuxConfigApiFactory(module, okHttpClientBuilderProvider, converterFactoryProvider);
  }

  public static AuxConfigApi providersAuxConfigApi(AuxServerModule instance,
      OkHttpClient.Builder okHttpClientBuilder, Converter.Factory converterFactory) {
    // A null API from the module ends in NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.providersAuxConfigApi(okHttpClientBuilder, converterFactory));
  }
}

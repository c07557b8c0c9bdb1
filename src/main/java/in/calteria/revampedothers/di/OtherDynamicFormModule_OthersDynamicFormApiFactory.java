/*
 * Supplies an OtherFormApi by asking an OtherDynamicFormModule to build one from an OkHttpClient
 * and a converter factory. get() resolves both input providers on each call and routes through the
 * static othersDynamicFormApi, which a component can also call directly. Caching is left to
 * whoever wraps this factory.
 */
package in.calteria.revampedothers.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedothers.http.OtherFormApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class OtherDynamicFormModule_OthersDynamicFormApiFactory implements Provider<OtherFormApi> {
  private final OtherDynamicFormModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public OtherDynamicFormModule_OthersDynamicFormApiFactory(OtherDynamicFormModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OtherFormApi get() {
    // Both providers are queried on every call, so without an outer DoubleCheck each get() repeats
    // the module call.
    return othersDynamicFormApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static OtherDynamicFormModule_OthersDynamicFormApiFactory create(
      OtherDynamicFormModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new OtherDynamicFormModule_OthersDynamicFormApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static OtherFormApi othersDynamicFormApi(OtherDynamicFormModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    // A null from the module method is turned into a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.othersDynamicFormApi(okHttpClient, factory));
  }
}

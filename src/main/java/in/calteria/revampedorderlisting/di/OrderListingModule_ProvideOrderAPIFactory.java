/*
 * Produces an OrderAPI by fetching an OkHttpClient and a Retrofit Converter.Factory from their
 * providers and passing both to OrderListingModule.provideOrderAPI. The instance get and the
 * static provideOrderAPI run the same path, and create is a shortcut for the constructor.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedorderlisting.data.remote.OrderAPI;

import javax.inject.Provider;

import retrofit2.Converter;

public final class OrderListingModule_ProvideOrderAPIFactory implements Provider {
  private final OrderListingModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public OrderListingModule_ProvideOrderAPIFactory(OrderListingModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public OrderAPI get() {
    // Both providers are queried on every call and nothing is cached here, so each get calls the
    // module again.
    return provideOrderAPI(module, okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  public static OrderListingModule_ProvideOrderAPIFactory create(OrderListingModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new OrderListingModule_ProvideOrderAPIFactory(module, okHttpClientProvider, converterFactoryProvider);
  }

  public static OrderAPI provideOrderAPI(OrderListingModule instance,
      OkHttpClient okHttpClient, Converter.Factory converterFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null OrderAPI.
    return (OrderAPI) Preconditions.checkNotNullFromProvides(instance.provideOrderAPI(okHttpClient, converterFactory));
  }
}

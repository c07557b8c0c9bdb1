/*
 * Builds the OrderDetailsApi by reading an OkHttpClient and a converter factory from their
 * providers and passing both to OrderDetailsModule.provideOrderDetailApi. Nothing is stored here,
 * so each get call fetches fresh inputs and asks the module for a new result.
 */
package in.calteria.revampedorderdetails.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedorderdetails.api.OrderDetailsApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class OrderDetailsModule_ProvideOrderDetailApiFactory implements Provider {
  private final OrderDetailsModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public OrderDetailsModule_ProvideOrderDetailApiFactory(OrderDetailsModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public OrderDetailsApi get() {
    // Both providers are read before the module method runs, client first and then converter
    // factory.
    return provideOrderDetailApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static OrderDetailsModule_ProvideOrderDetailApiFactory create(OrderDetailsModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new OrderDetailsModule_ProvideOrderDetailApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static OrderDetailsApi provideOrderDetailApi(OrderDetailsModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null api.
    return (OrderDetailsApi) Preconditions.checkNotNullFromProvides(instance.provideOrderDetailApi(okHttpClient, factory));
  }
}

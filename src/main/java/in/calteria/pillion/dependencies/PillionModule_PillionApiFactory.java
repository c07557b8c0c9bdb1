/*
 * Supplies PillionApi instances by combining an OkHttpClient and an
 * RxSchedulersCallAdapterFactory, each drawn from its own Provider, through
 * PillionModule.pillionApi. The instance form only stores the module and the providers and
 * resolves them in get(). The static pillionApi makes the module call and does the null check, so
 * it can also be called directly with dependencies already in hand.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.network.PillionApi;

import javax.inject.Provider;

public final class PillionModule_PillionApiFactory implements Provider<PillionApi> {
  private final PillionModule module;
  
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;
  
  public PillionModule_PillionApiFactory(PillionModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }
  
  @Override
  public PillionApi get() {
    // Java evaluates arguments left to right, so on every call the client provider is consulted
    // before the adapter factory provider.
    return pillionApi(module, okHttpClientProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }
  
  public static PillionModule_PillionApiFactory create(PillionModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    return new PillionModule_PillionApiFactory(module, okHttpClientProvider, rxSchedulersCallAdapterFactoryProvider);
  }
  
  public static PillionApi pillionApi(PillionModule instance, OkHttpClient okHttpClient,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    return (PillionApi) Preconditions.checkNotNullFromProvides(instance.pillionApi(okHttpClient, rxSchedulersCallAdapterFactory));
  }
}

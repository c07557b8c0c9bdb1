/*
 * Supplies MapApi instances by passing an OkHttpClient and an RxSchedulersCallAdapterFactory, each
 * taken from its own Provider, to PillionModule.mapApi. Construction only stores the module and
 * the providers, so nothing is resolved until get() runs. get() then delegates to the static
 * mapApi.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.network.MapApi;

import javax.inject.Provider;

public final class PillionModule_MapApiFactory implements Provider<MapApi> {
  private final PillionModule module;
  
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;
  
  public PillionModule_MapApiFactory(PillionModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }
  
  @Override
  public MapApi get() {
    // Each call fetches both dependencies again, the client first, and nothing is cached here.
    // Whether a MapApi is reused therefore depends on the module and the providers.
    return mapApi(module, okHttpClientProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }
  
  public static PillionModule_MapApiFactory create(PillionModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    return new PillionModule_MapApiFactory(module, okHttpClientProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  /**
   * Callable without a factory instance. If Preconditions.checkNotNullFromProvides yields anything but a MapApi, the cast throws
   * ClassCastException here.
   */
  public static MapApi mapApi(PillionModule instance, OkHttpClient okHttpClient, RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return (MapApi) Preconditions.checkNotNullFromProvides(instance.mapApi(okHttpClient, rxSchedulersCallAdapterFactory));
  }
}

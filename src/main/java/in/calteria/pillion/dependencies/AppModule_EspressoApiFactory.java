/*
 * Supplies EspressoApi by passing a built OkHttpClient and an RxSchedulersCallAdapterFactory to
 * the module's espressoApi method. get() resolves both providers on every call and returns the
 * module's result, with nothing cached here. The static create and espressoApi methods let callers
 * build the factory or run the module method directly.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import com.calteria.network.EspressoApi;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_EspressoApiFactory implements Provider {
  private final AppModule module;

  /**
   * Takes a finished client rather than a builder, so the API uses the client exactly as the graph
   * configured it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  public AppModule_EspressoApiFactory(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }

  @Override
  public EspressoApi get() {
    // The client is resolved before the call adapter factory, in argument order.
    return espressoApi(module, okHttpClientProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }

  public static AppModule_EspressoApiFactory create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    return new AppModule_EspressoApiFactory(module, okHttpClientProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  public static EspressoApi espressoApi(AppModule instance, OkHttpClient okHttpClient,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    // checkNotNull turns a null API from the module into NullPointerException.
    return Preconditions.checkNotNull(instance.espressoApi(okHttpClient, rxSchedulersCallAdapterFactory));
  }
}

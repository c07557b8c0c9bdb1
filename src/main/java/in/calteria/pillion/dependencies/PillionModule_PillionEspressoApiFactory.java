/*
 * Supplies PillionEspressoApi instances by passing an OkHttpClient and an
 * RxSchedulersCallAdapterFactory, each taken from its own Provider, to
 * PillionModule.pillionEspressoApi. The constructor and create only store the module and the
 * providers, so dependencies are resolved lazily inside get(). get() hands them to the static
 * pillionEspressoApi, which makes the module call and does the null check.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.bookmyride.PillionEspressoApi;

import javax.inject.Provider;

public final class PillionModule_PillionEspressoApiFactory implements Provider<PillionEspressoApi> {
  private final PillionModule module;
  
  private final Provider<OkHttpClient> okHttpClientProvider;
  
  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;
  
  public PillionModule_PillionEspressoApiFactory(PillionModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }
  
  @Override
  public PillionEspressoApi get() {
    // Each call resolves the client and then the adapter factory again, and nothing is cached. Any
    // reuse is decided by the module or the providers.
    return pillionEspressoApi(module, okHttpClientProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }
  
  public static PillionModule_PillionEspressoApiFactory create(PillionModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    return new PillionModule_PillionEspressoApiFactory(module, okHttpClientProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  /**
   * Usable without a factory instance. If Preconditions.checkNotNullFromProvides returns something other than a PillionEspressoApi,
   * the cast throws ClassCastException here.
   */
  public static PillionEspressoApi pillionEspressoApi(PillionModule instance, OkHttpClient okHttpClient,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    // A null from the module method leads to a NullPointerException from checkNotNullFromProvides.
    return (PillionEspressoApi) Preconditions.checkNotNullFromProvides(instance.pillionEspressoApi(okHttpClient, rxSchedulersCallAdapterFactory));
  }
}

/*
 * Adapts pillionTaskCheckApi to Dagger's Factory. It holds the module and two providers, and each
 * get resolves the client and then the converter factory before calling the module. It caches
 * nothing itself; the components shown wrap it in DoubleCheck.
 */
package in.calteria.home.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.home.action.executor.http.PillionTaskCheckApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class HomeScreenActivityModule_PillionTaskCheckApiFactory implements Factory<PillionTaskCheckApi> {
  private final HomeScreenActivityModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public HomeScreenActivityModule_PillionTaskCheckApiFactory(HomeScreenActivityModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PillionTaskCheckApi get() {
    return provideInstance(module, okHttpClientProvider, factoryProvider);
  }

  /**
   * Resolves both providers on every call. With the component's DoubleCheck-wrapped providers,
   * these return the client and converter already built.
   */
  public static PillionTaskCheckApi provideInstance(HomeScreenActivityModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return proxyPillionTaskCheckApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static HomeScreenActivityModule_PillionTaskCheckApiFactory create(
      HomeScreenActivityModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new HomeScreenActivityModule_PillionTaskCheckApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static PillionTaskCheckApi proxyPillionTaskCheckApi(HomeScreenActivityModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.pillionTaskCheckApi(okHttpClient, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

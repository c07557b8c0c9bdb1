/*
 * Supplies a GrabDefenceApiRepository on request: each get() takes a fresh OkHttp builder and
 * converter factory from the injected providers, builds a client from that builder and passes both
 * to the module's provides method. Nothing is cached here, so every call builds a new client and
 * returns whatever the module makes from it.
 */
package in.calteria.grabDefence.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient.Builder;

import in.calteria.grabDefence.repository.GrabDefenceApiRepository;

import javax.inject.Provider;

import retrofit2.Converter;

public final class GrabDefenceModule_ProvidesGrabDefenceApiRepositoryFactory implements Provider {
  private final GrabDefenceModule module;

  private final Provider<Builder> okHttpClientBuilderProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public GrabDefenceModule_ProvidesGrabDefenceApiRepositoryFactory(GrabDefenceModule module,
      Provider<Builder> okHttpClientBuilderProvider,
      Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GrabDefenceApiRepository get() {
    return providesGrabDefenceApiRepository(module, okHttpClientBuilderProvider.get(), factoryProvider.get());
  }

  /**
   * Only stores the three arguments; no provider is read until get() runs.
   */
  public static GrabDefenceModule_ProvidesGrabDefenceApiRepositoryFactory create(
      GrabDefenceModule module, Provider<Builder> okHttpClientBuilderProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new GrabDefenceModule_ProvidesGrabDefenceApiRepositoryFactory(module, okHttpClientBuilderProvider, factoryProvider);
  }

  /**
   * Static entry that skips the Provider wrapper; if the module returns null, checkNotNull throws
   * NullPointerException rather than passing null on.
   */
  public static GrabDefenceApiRepository providesGrabDefenceApiRepository(GrabDefenceModule instance,
      Builder httpClientBuilder, Converter.Factory factory) {
    // The module's result passes through Preconditions.checkNotNull before it is returned.
    return Preconditions.checkNotNull(instance.providesGrabDefenceApiRepository(httpClientBuilder.build(), factory));
  }
}

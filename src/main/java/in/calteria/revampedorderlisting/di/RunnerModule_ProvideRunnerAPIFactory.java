/*
 * Creates the RunnerAPI by giving RunnerModule.provideRunnerAPI an OkHttpClient and a Retrofit
 * Converter.Factory, both obtained from injected providers. As with the OrderAPI factory, get
 * delegates to a static method that other code can call with ready values.
 */
package in.calteria.revampedorderlisting.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedorderlisting.data.remote.RunnerAPI;

import javax.inject.Provider;

import retrofit2.Converter;

public final class RunnerModule_ProvideRunnerAPIFactory implements Provider {
  private final RunnerModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public RunnerModule_ProvideRunnerAPIFactory(RunnerModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public RunnerAPI get() {
    // Each get resolves both providers again and calls the module again, caching nothing.
    return provideRunnerAPI(module, okHttpClientProvider.get(), converterFactoryProvider.get());
  }

  public static RunnerModule_ProvideRunnerAPIFactory create(RunnerModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    return new RunnerModule_ProvideRunnerAPIFactory(module, okHttpClientProvider, converterFactoryProvider);
  }

  public static RunnerAPI provideRunnerAPI(RunnerModule instance, OkHttpClient okHttpClient,
      Converter.Factory converterFactory) {
    // Rejects a null from the module with NullPointerException.
    return (RunnerAPI) Preconditions.checkNotNullFromProvides(instance.provideRunnerAPI(okHttpClient, converterFactory));
  }
}

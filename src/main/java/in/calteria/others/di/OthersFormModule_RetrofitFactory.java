/*
 * Makes a Retrofit on demand by passing an OkHttpClient and a Converter.Factory, each taken from
 * its provider, to the module's retrofit method. Each get fetches both again and builds a new
 * Retrofit, unless a caching provider wraps this factory. The static methods let callers build
 * with providers or with plain values.
 */
package in.calteria.others.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class OthersFormModule_RetrofitFactory implements Factory<Retrofit> {
  private final OthersFormModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public OthersFormModule_RetrofitFactory(OthersFormModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }  

  @Override
  public Retrofit get() {  
    return provideInstance(module, okHttpClientProvider, factoryProvider);
  }  

  public static Retrofit provideInstance(OthersFormModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {  
    // The client is fetched before the converter factory, so the client is built first when both
    // are still uncreated.
    return proxyRetrofit(module, okHttpClientProvider.get(), factoryProvider.get());
  }  

  public static OthersFormModule_RetrofitFactory create(OthersFormModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {  
    return new OthersFormModule_RetrofitFactory(module, okHttpClientProvider, factoryProvider);
  }  

  public static Retrofit proxyRetrofit(OthersFormModule instance, OkHttpClient okHttpClient, Converter.Factory factory) {  
    // A null Retrofit from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.retrofit(okHttpClient, factory), "Cannot return null from a non-@Nullable @Provides method");
  }  
}

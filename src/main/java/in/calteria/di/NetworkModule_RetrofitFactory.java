/*
 * Builds Retrofit through NetworkModule from an OkHttpClient and a Converter.Factory, each taken
 * from its own provider. In this package the chain runs from the fraud-data supplier to Moshi to
 * the converter factory and then here, while the client comes from NetworkModule.okHttpClient.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_RetrofitFactory implements Provider {
    /**
     * The converter factory, expected to be the Moshi-based one from
     * NetworkModule_ProvideConverterFactoryFactory.
     */
    private final Provider<Converter.Factory> factoryProvider;
    private final NetworkModule module;
    /**
     * The client whose settings every Retrofit call from this instance uses.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_RetrofitFactory(NetworkModule networkModule, Provider<OkHttpClient> provider, Provider<Converter.Factory> provider2) {
        this.module = networkModule;
        this.okHttpClientProvider = provider;
        this.factoryProvider = provider2;
    }

    @Override // javax.inject.Provider
    public Retrofit get() {
        // Resolves the client, then the converter factory, asking both providers on each get and
        // caching no Retrofit.
        return retrofit(this.module, this.okHttpClientProvider.get(), this.factoryProvider.get());
    }

    public static NetworkModule_RetrofitFactory create(NetworkModule networkModule, Provider<OkHttpClient> provider, Provider<Converter.Factory> provider2) {
        return new NetworkModule_RetrofitFactory(networkModule, provider, provider2);
    }

    public static Retrofit retrofit(NetworkModule networkModule, OkHttpClient okHttpClient, Converter.Factory factory) {
        // Throws NullPointerException if the module returns a null Retrofit.
        return (Retrofit) Preconditions.checkNotNullFromProvides(networkModule.retrofit(okHttpClient, factory));
    }
}

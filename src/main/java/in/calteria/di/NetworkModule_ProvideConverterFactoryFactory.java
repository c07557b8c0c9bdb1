/*
 * Turns the Moshi from NetworkModule_MoshiFactory into the Retrofit Converter.Factory. get
 * resolves Moshi from its provider, then the static helper calls
 * NetworkModule.provideConverterFactory with it and rejects a null result.
 */
package in.calteria.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvideConverterFactoryFactory implements Provider {
    private final NetworkModule module;
    /**
     * Any Moshi the provider returns is used, which ties this converter to the fraud-data supplier
     * chain.
     */
    private final Provider<Moshi> moshiProvider;

    public NetworkModule_ProvideConverterFactoryFactory(NetworkModule networkModule, Provider<Moshi> provider) {
        this.module = networkModule;
        this.moshiProvider = provider;
    }

    @Override // javax.inject.Provider
    public Converter.Factory get() {
        // Moshi is requested on each get, so whatever the Moshi provider returns now is what the
        // converter is built from.
        return provideConverterFactory(this.module, this.moshiProvider.get());
    }

    public static NetworkModule_ProvideConverterFactoryFactory create(NetworkModule networkModule, Provider<Moshi> provider) {
        return new NetworkModule_ProvideConverterFactoryFactory(networkModule, provider);
    }

    public static Converter.Factory provideConverterFactory(NetworkModule networkModule, Moshi moshi) {
        // Throws NullPointerException on a null converter factory.
        return (Converter.Factory) Preconditions.checkNotNullFromProvides(networkModule.provideConverterFactory(moshi));
    }
}

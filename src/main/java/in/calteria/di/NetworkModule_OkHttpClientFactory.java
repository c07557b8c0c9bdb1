/*
 * Exposes NetworkModule.okHttpClient through javax.inject.Provider; it needs no other dependency
 * and is the client that Retrofit in this package is built with.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NetworkModule_OkHttpClientFactory implements Provider {
    private final NetworkModule module;

    public NetworkModule_OkHttpClientFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        // A new call to the module on each get; nothing is cached.
        return okHttpClient(this.module);
    }

    public static NetworkModule_OkHttpClientFactory create(NetworkModule networkModule) {
        return new NetworkModule_OkHttpClientFactory(networkModule);
    }

    public static OkHttpClient okHttpClient(NetworkModule networkModule) {
        // Throws NullPointerException if the module returns null.
        return (OkHttpClient) Preconditions.checkNotNullFromProvides(networkModule.okHttpClient());
    }
}

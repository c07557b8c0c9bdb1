/*
 * Exposes PublicApiHttpClientModule's OkHttpClient.Builder through javax.inject.Provider. It hands
 * out a builder, not a client, so consumers must call build() themselves, and because the module
 * calls newBuilder on every invocation, each get returns a separate builder whose changes stay
 * with that consumer.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory implements Provider {
    /**
     * The module is called again on every get and its result is not stored.
     */
    private final PublicApiHttpClientModule module;

    public PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory(PublicApiHttpClientModule publicApiHttpClientModule) {
        this.module = publicApiHttpClientModule;
    }

    @Override // javax.inject.Provider
    public OkHttpClient.Builder get() {
        // Delegates to the static helper so direct callers get the same null check.
        return getHttpClientWithNoAuthenticator(this.module);
    }

    public static PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory create(PublicApiHttpClientModule publicApiHttpClientModule) {
        return new PublicApiHttpClientModule_GetHttpClientWithNoAuthenticatorFactory(publicApiHttpClientModule);
    }

    public static OkHttpClient.Builder getHttpClientWithNoAuthenticator(PublicApiHttpClientModule publicApiHttpClientModule) {
        // Throws NullPointerException if the module returns a null builder.
        return (OkHttpClient.Builder) Preconditions.checkNotNullFromProvides(publicApiHttpClientModule.getHttpClientWithNoAuthenticator());
    }
}

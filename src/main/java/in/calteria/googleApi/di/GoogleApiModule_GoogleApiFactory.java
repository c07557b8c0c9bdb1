/*
 * Produces GoogleApi instances by passing a provided OkHttpClient to the module's googleApi
 * method; DaggerGoogleApiComponent wraps this factory in DoubleCheck so the result is reused.
 */
package in.calteria.googleApi.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.googleApi.http.GoogleApi;

import javax.inject.Provider;

public final class GoogleApiModule_GoogleApiFactory implements Provider {
    private final GoogleApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public GoogleApiModule_GoogleApiFactory(GoogleApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override // javax.inject.Provider
    public GoogleApi get() {
        // No memoization at this level: every call fetches a client and asks the module for a new
        // GoogleApi.
        return googleApi(this.module, this.okHttpClientProvider.get());
    }

    public static GoogleApiModule_GoogleApiFactory create(GoogleApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new GoogleApiModule_GoogleApiFactory(module, okHttpClientProvider);
    }

    public static GoogleApi googleApi(GoogleApiModule instance, OkHttpClient okHttpClient) {
        // Throws NullPointerException if the module method returns null, so a null never enters
        // the graph.
        return (GoogleApi) Preconditions.checkNotNullFromProvides(instance.googleApi(okHttpClient));
    }
}

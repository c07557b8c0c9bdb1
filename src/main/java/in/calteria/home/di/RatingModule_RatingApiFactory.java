/*
 * Produces a RatingApi by passing an OkHttpClient and a Converter.Factory to
 * RatingModule.ratingApi. The instance form pulls both values from providers on every get() call.
 * The static ratingApi method takes them directly and is the one DaggerRatingComponent calls. In
 * either form, a null result from the module throws instead of being returned.
 */
package in.calteria.home.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.home.http.RatingApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class RatingModule_RatingApiFactory implements Provider {
    private final Provider<Converter.Factory> factoryProvider;
    private final RatingModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Only stores the module and providers; nothing is fetched from them until get().
     */
    public RatingModule_RatingApiFactory(RatingModule ratingModule, Provider<OkHttpClient> provider, Provider<Converter.Factory> provider2) {
        this.module = ratingModule;
        this.okHttpClientProvider = provider;
        this.factoryProvider = provider2;
    }

    @Override // javax.inject.Provider
    public RatingApi get() {
        return ratingApi(this.module, this.okHttpClientProvider.get(), this.factoryProvider.get());
    }

    public static RatingModule_RatingApiFactory create(RatingModule ratingModule, Provider<OkHttpClient> provider, Provider<Converter.Factory> provider2) {
        return new RatingModule_RatingApiFactory(ratingModule, provider, provider2);
    }

    public static RatingApi ratingApi(RatingModule ratingModule, OkHttpClient okHttpClient, Converter.Factory factory) {
        return (RatingApi) Preconditions.checkNotNullFromProvides(ratingModule.ratingApi(okHttpClient, factory));
    }
}

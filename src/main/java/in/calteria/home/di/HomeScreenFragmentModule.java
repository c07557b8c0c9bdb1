/*
 * Holds the base URL for the home screen and builds a Retrofit implementation of its API interface
 * from an injected HTTP client and converter factory.
 */
package in.calteria.home.di;

import okhttp3.OkHttpClient;

import in.calteria.home.http.HomeScreenApi;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class HomeScreenFragmentModule {
    private final String baseUrl;

    public HomeScreenFragmentModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @ActivityScope
    public final HomeScreenApi homeScreenApi(OkHttpClient okHttpClient, Converter.Factory factory) {
        // Each call builds a new Retrofit instance against the stored base URL. The call adapter
        // factory is given the default schedulers provider.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(new RxSchedulersCallAdapterFactory(DefaultSchedulersProvider.INSTANCE))
                .addConverterFactory(factory)
                .client(okHttpClient)
                .build()
                .create(HomeScreenApi.class);

    }
}

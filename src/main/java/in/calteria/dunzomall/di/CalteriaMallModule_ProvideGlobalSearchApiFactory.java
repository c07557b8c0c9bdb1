/*
 * Dagger Provider that builds the mall API client from an OkHttpClient and a Converter.Factory by
 * delegating to the module's provideGlobalSearchApi. get asks both providers for values on every
 * call and passes them to the static method, which rejects a null result. Caching is left to the
 * caller; the component wraps this factory in DoubleCheck.
 */
package in.calteria.dunzomall.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.dunzomall.api.CalteriaMallApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class CalteriaMallModule_ProvideGlobalSearchApiFactory implements Provider {

    private final CalteriaMallModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Converter.Factory> factoryProvider;

    public CalteriaMallModule_ProvideGlobalSearchApiFactory(CalteriaMallModule module,
                                                         Provider<OkHttpClient> okHttpClientProvider,
                                                         Provider<Converter.Factory> factoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public CalteriaMallApi get() {
        // Nothing is cached here, so each call constructs a new API client from whatever the two
        // providers currently return.
        return provideGlobalSearchApi(module, okHttpClientProvider.get(), factoryProvider.get());
    }

    public static CalteriaMallModule_ProvideGlobalSearchApiFactory create(CalteriaMallModule module,
                                                                       Provider<OkHttpClient> okHttpClientProvider,
                                                                       Provider<Converter.Factory> factoryProvider) {
        return new CalteriaMallModule_ProvideGlobalSearchApiFactory(module, okHttpClientProvider, factoryProvider);
    }

    public static CalteriaMallApi provideGlobalSearchApi(CalteriaMallModule instance, OkHttpClient okHttpClient,
                                                      Converter.Factory converterFactory) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null
        // instead of handing null to dependents.
        return Preconditions.checkNotNullFromProvides(instance.provideGlobalSearchApi(okHttpClient, converterFactory));
    }
}

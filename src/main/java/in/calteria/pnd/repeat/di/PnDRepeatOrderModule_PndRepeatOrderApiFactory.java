/*
 * Dagger factory that builds a PndRepeatOrderApi. It takes an OkHttpClient and a Converter.Factory
 * from their providers and passes them to the module. It keeps no cache: each get() resolves both
 * providers and calls the module again, which is why the component wraps it in DoubleCheck to get
 * a single instance.
 */
package in.calteria.pnd.repeat.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pnd.repeat.PndRepeatOrderApi;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Implements the raw Provider type; get() still returns PndRepeatOrderApi through a covariant
 * return type.
 */
public final class PnDRepeatOrderModule_PndRepeatOrderApiFactory implements Provider {

    private final PnDRepeatOrderModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Converter.Factory> factoryProvider;

    public PnDRepeatOrderModule_PndRepeatOrderApiFactory(PnDRepeatOrderModule module,
                             Provider<OkHttpClient> okHttpClientProvider,
                             Provider<Converter.Factory> factoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public PndRepeatOrderApi get() {
        // The client provider is resolved before the converter provider, and either throwing stops
        // the build before the module is called.
        return pndRepeatOrderApi(module, okHttpClientProvider.get(), factoryProvider.get());
    }

    public static PnDRepeatOrderModule_PndRepeatOrderApiFactory create(PnDRepeatOrderModule module,
                                   Provider<OkHttpClient> okHttpClientProvider,
                                   Provider<Converter.Factory> factoryProvider) {
        return new PnDRepeatOrderModule_PndRepeatOrderApiFactory(module, okHttpClientProvider, factoryProvider);
    }

    /**
     * Static entry point, so callers can build the API without a factory instance; the module's
     * result goes through Preconditions.checkNotNullFromProvides.
     */
    public static PndRepeatOrderApi pndRepeatOrderApi(PnDRepeatOrderModule instance,
                                          OkHttpClient okHttpClient,
                                          Converter.Factory factory) {
        // If the module returns null, this throws NullPointerException rather than handing null to
        // the component.
        return Preconditions.checkNotNullFromProvides(instance.pndRepeatOrderApi(okHttpClient, factory));
    }

}

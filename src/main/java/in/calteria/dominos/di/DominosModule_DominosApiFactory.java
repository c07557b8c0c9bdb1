/*
 * Factory that turns a DominosModule and an OkHttpClient provider into a DominosEdvComboApi by
 * asking the module to build it.
 */
package in.calteria.dominos.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.dominos.http.DominosEdvComboApi;

import javax.inject.Provider;

public final class DominosModule_DominosApiFactory implements Provider {
    private final DominosModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public DominosModule_DominosApiFactory(DominosModule dominosModule, Provider<OkHttpClient> provider) {
        this.module = dominosModule;
        this.okHttpClientProvider = provider;
    }

    @Override
    public DominosEdvComboApi get() {
        // Each call requests a client and builds a new API. Reuse comes only from a caller that
        // wraps this factory, as DoubleCheck does in the component.
        return dominosApi(this.module, this.okHttpClientProvider.get());
    }

    public static DominosModule_DominosApiFactory create(DominosModule dominosModule, Provider<OkHttpClient> provider) {
        return new DominosModule_DominosApiFactory(dominosModule, provider);
    }

    /**
     * Static form usable without a factory instance; the caller supplies the client directly.
     */
    public static DominosEdvComboApi dominosApi(DominosModule instance, OkHttpClient okHttpClient) {
        // checkNotNullFromProvides throws if the module's dominosApi returns null, so this method
        // never yields null.
        return (DominosEdvComboApi) Preconditions.checkNotNullFromProvides(instance.dominosApi(okHttpClient));
    }
}

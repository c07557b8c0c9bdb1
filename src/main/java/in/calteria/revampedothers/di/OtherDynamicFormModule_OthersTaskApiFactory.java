/*
 * Supplies OthersTaskApi instances by passing an OkHttpClient from its provider to
 * OtherDynamicFormModule.othersTaskApi. Each get() call fetches a client and calls the module
 * again, so this factory keeps no instance between calls. The static create() and othersTaskApi()
 * let callers build the factory or call the module without the constructor.
 */
package in.calteria.revampedothers.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedothers.http.OthersTaskApi;

import javax.inject.Provider;

public final class OtherDynamicFormModule_OthersTaskApiFactory implements Provider<OthersTaskApi> {
  private final OtherDynamicFormModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public OtherDynamicFormModule_OthersTaskApiFactory(OtherDynamicFormModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OthersTaskApi get() {
    return othersTaskApi(module, okHttpClientProvider.get());
  }

  public static OtherDynamicFormModule_OthersTaskApiFactory create(OtherDynamicFormModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new OtherDynamicFormModule_OthersTaskApiFactory(module, okHttpClientProvider);
  }

  public static OthersTaskApi othersTaskApi(OtherDynamicFormModule instance,
      OkHttpClient okHttpClient) {
    // If the module method returns null, this throws instead of handing null to dependents.
    return (OthersTaskApi) Preconditions.checkNotNullFromProvides(instance.othersTaskApi(okHttpClient));
  }
}

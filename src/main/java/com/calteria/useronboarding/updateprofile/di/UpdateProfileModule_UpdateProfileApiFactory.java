/*
 * Adapts UpdateProfileModule.updateProfileApi to a Provider. Each get resolves an OkHttpClient and
 * a Converter.Factory and passes both to the module, which returns the UpdateProfileApi. The
 * factory keeps no result; the DoubleCheck wrapper in DaggerUpdateProfileComponent supplies
 * caching, so the module method runs once per component.
 */
package com.calteria.useronboarding.updateprofile.di;

import com.calteria.useronboarding.updateprofile.UpdateProfileApi;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Converter;

public final class UpdateProfileModule_UpdateProfileApiFactory implements Provider<UpdateProfileApi> {
  private final UpdateProfileModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

   private final Provider<Converter.Factory> factoryProvider;

  public UpdateProfileModule_UpdateProfileApiFactory(UpdateProfileModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public UpdateProfileApi get() {
    // Resolves the client before the converter factory, following the argument order; a failure in
    // either provider stops the API from being created.
    return updateProfileApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static UpdateProfileModule_UpdateProfileApiFactory create(UpdateProfileModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new UpdateProfileModule_UpdateProfileApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static UpdateProfileApi updateProfileApi(UpdateProfileModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    // If the module returns null, this throws NullPointerException here rather than later when a
    // fragment uses the API.
    return Preconditions.checkNotNullFromProvides(instance.updateProfileApi(okHttpClient, factory));
  }
}

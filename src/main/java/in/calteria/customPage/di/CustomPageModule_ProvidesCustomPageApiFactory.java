/*
 * Turns CustomPageModule's API method into a javax.inject Provider. Each get call takes a Retrofit
 * from the supplied provider and hands it to the module to build a CustomPageApi. The factory
 * keeps no cached value of its own.
 */
package in.calteria.customPage.di;

import dagger.internal.Preconditions;

import in.calteria.customPage.api.CustomPageApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CustomPageModule_ProvidesCustomPageApiFactory implements Provider {
  private final CustomPageModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CustomPageModule_ProvidesCustomPageApiFactory(CustomPageModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomPageApi get() {
    // Pulls a Retrofit on every call, so any reuse of instances depends on the provider passed in.
    return providesCustomPageApi(module, retrofitProvider.get());
  }

  public static CustomPageModule_ProvidesCustomPageApiFactory create(CustomPageModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CustomPageModule_ProvidesCustomPageApiFactory(module, retrofitProvider);
  }

  public static CustomPageApi providesCustomPageApi(CustomPageModule instance,
      Retrofit retrofit) {
    // Dagger's check throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesCustomPageApi(retrofit));
  }
}

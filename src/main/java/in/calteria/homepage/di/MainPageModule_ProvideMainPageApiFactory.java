/*
 * Supplies a MainPageApi by passing a Retrofit instance to MainPageModule. DaggerMainPageComponent
 * uses both forms: create() with its RetrofitProvider inside initialize, and the static
 * provideMainPageApi when injecting MainActivity. get() reads a Retrofit from the provider on
 * every call, so results are not shared unless the module shares them.
 */
package in.calteria.homepage.di;

import dagger.internal.Preconditions;

import in.calteria.homepage.network.retrofit.MainPageApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainPageModule_ProvideMainPageApiFactory implements Provider {
  private final MainPageModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MainPageModule_ProvideMainPageApiFactory(MainPageModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Reads Retrofit anew on each call; a null module result fails in provideMainPageApi.
   */
  @Override
  public MainPageApi get() {
    return provideMainPageApi(module, retrofitProvider.get());
  }

  public static MainPageModule_ProvideMainPageApiFactory create(MainPageModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MainPageModule_ProvideMainPageApiFactory(module, retrofitProvider);
  }

  /**
   * Static form used directly by MainPageComponentImpl.mainPageApi(). The module's result is
   * passed through Preconditions.checkNotNullFromProvides.
   */
  public static MainPageApi provideMainPageApi(MainPageModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainPageApi(retrofit));
  }
}

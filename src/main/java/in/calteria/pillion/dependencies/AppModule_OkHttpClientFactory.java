/*
 * Provides an OkHttpClient that AppModule builds from the application Context. get resolves the
 * Context provider and passes it to the static okHttpClient helper, so both paths apply the same
 * null check.
 */
package in.calteria.pillion.dependencies;

import android.content.Context;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_OkHttpClientFactory(AppModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(module, appContextProvider.get());
  }

  public static AppModule_OkHttpClientFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_OkHttpClientFactory(module, appContextProvider);
  }

  public static OkHttpClient okHttpClient(AppModule instance, Context appContext) {
    // If the module returns null, this throws instead of passing null on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(appContext));
  }
}

package in.calteria.pillion.dependencies;

import android.content.Context;

import hj.z;

import javax.inject.Provider;

import ub.d_2;
import ub.h_2;

public final class AppModule_OkHttpClientFactory implements d_2<z> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_OkHttpClientFactory(AppModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public z get() {
    return okHttpClient(module, appContextProvider.get());
  }

  public static AppModule_OkHttpClientFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_OkHttpClientFactory(module, appContextProvider);
  }

  public static z okHttpClient(AppModule instance, Context appContext) {
    return h_2.e(instance.okHttpClient(appContext));
  }
}

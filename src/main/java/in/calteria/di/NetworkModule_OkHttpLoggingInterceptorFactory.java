/*
 * Provides the HttpLoggingInterceptor built by NetworkModule.okHttpLoggingInterceptor. get
 * delegates to provideInstance, which delegates to the static proxy, so all three paths end in one
 * module call. A null from the module throws a NullPointerException instead of being injected.
 */
package in.calteria.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_OkHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_OkHttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public final HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetworkModule module) {
    return proxyOkHttpLoggingInterceptor(module);
  }

  public static NetworkModule_OkHttpLoggingInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_OkHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyOkHttpLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.okHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Hands NetworkModule.errorInterceptor to the dependency graph through get, provideInstance or the
 * static proxy. All three reach one module call, and a null result is rejected with a
 * NullPointerException.
 */
package in.calteria.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ErrorInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_ErrorInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public final Interceptor get() {
    return provideInstance(module);
  }

  public static Interceptor provideInstance(NetworkModule module) {
    return proxyErrorInterceptor(module);
  }

  public static NetworkModule_ErrorInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ErrorInterceptorFactory(module);
  }

  public static Interceptor proxyErrorInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.errorInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

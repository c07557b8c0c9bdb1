/*
 * Supplies the Interceptor from NetworkModule.authHeaderInterceptor to the dependency graph. get,
 * provideInstance and the static proxy all end in the same module call, and a null result throws a
 * NullPointerException with the message below.
 */
package in.calteria.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_AuthHeaderInterceptorFactory
    implements Factory<Interceptor> {
  private final NetworkModule module;

  public NetworkModule_AuthHeaderInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each get call asks the module again.
   */
  @Override
  public final Interceptor get() {
    return provideInstance(module);
  }

  public static Interceptor provideInstance(NetworkModule module) {
    return proxyAuthHeaderInterceptor(module);
  }

  public static NetworkModule_AuthHeaderInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_AuthHeaderInterceptorFactory(module);
  }

  public static Interceptor proxyAuthHeaderInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.authHeaderInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

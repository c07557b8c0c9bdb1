package coroutines;

import dagger.internal.Factory;

/**
 * Builds a new CoroutineContextProvider on every get(); the factory itself is a single shared
 * instance.
 */
public final class CoroutineContextProvider_Factory implements Factory<CoroutineContextProvider> {
  @Override
  public CoroutineContextProvider get() {
    return newInstance();
  }

  public static CoroutineContextProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContextProvider newInstance() {
    return new CoroutineContextProvider();
  }

  private static final class InstanceHolder {
    private static final CoroutineContextProvider_Factory INSTANCE = new CoroutineContextProvider_Factory();
  }
}

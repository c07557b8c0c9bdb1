/*
 * Dagger provider that builds a new RxSchedulersCallAdapterFactory on every get, resolving the
 * SchedulersProvider each time. It uses the single-argument constructor, so observeOnMainThread is
 * always true.
 */
package in.calteria.pillion.base;

import in.calteria.pillion.architecture.SchedulersProvider;

import javax.inject.Provider;

public final class RxSchedulersCallAdapterFactory_Factory implements Provider<RxSchedulersCallAdapterFactory> {
  private final Provider<SchedulersProvider> schedulersProvider;

  public RxSchedulersCallAdapterFactory_Factory(Provider<SchedulersProvider> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public RxSchedulersCallAdapterFactory get() {
    return newInstance(schedulersProvider.get());
  }

  public static RxSchedulersCallAdapterFactory_Factory create(
      Provider<SchedulersProvider> schedulersProvider) {
    return new RxSchedulersCallAdapterFactory_Factory(schedulersProvider);
  }

  /**
   * Lets callers build the factory directly from an already resolved SchedulersProvider, with no
   * Provider wrapper.
   */
  public static RxSchedulersCallAdapterFactory newInstance(SchedulersProvider schedulersProvider) {
    return new RxSchedulersCallAdapterFactory(schedulersProvider);
  }
}

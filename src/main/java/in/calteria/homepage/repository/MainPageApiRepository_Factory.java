/*
 * Supplies MainPageApiRepository objects for injection: get() takes a MainPageApi from the stored
 * provider and wraps it in a new repository through newInstance, so each call returns a distinct
 * repository.
 */
package in.calteria.homepage.repository;

import in.calteria.homepage.network.retrofit.MainPageApi;

import javax.inject.Provider;

public final class MainPageApiRepository_Factory implements Provider {
  private final Provider<MainPageApi> mainPageApiProvider;

  public MainPageApiRepository_Factory(Provider<MainPageApi> mainPageApiProvider) {
    this.mainPageApiProvider = mainPageApiProvider;
  }

  @Override
  public MainPageApiRepository get() {
    return newInstance(mainPageApiProvider.get());
  }

  /**
   * Stores the provider without calling it.
   */
  public static MainPageApiRepository_Factory create(Provider<MainPageApi> mainPageApiProvider) {
    return new MainPageApiRepository_Factory(mainPageApiProvider);
  }

  public static MainPageApiRepository newInstance(MainPageApi mainPageApi) {
    return new MainPageApiRepository(mainPageApi);
  }
}

/*
 * Injects a HomeScreenApi into a HomeScreenFragment. The stored Provider supplies a value on each
 * injectMembers call, and the static setter writes it into the fragment's field; the setter can
 * also be called directly.
 */
package in.calteria.home;

import dagger.MembersInjector;

import in.calteria.home.http.HomeScreenApi;

import javax.inject.Provider;

public final class HomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment> {
  private final Provider<HomeScreenApi> homeScreenApiProvider;

  public HomeScreenFragment_MembersInjector(Provider<HomeScreenApi> homeScreenApiProvider) {
    this.homeScreenApiProvider = homeScreenApiProvider;
  }

  public static MembersInjector<HomeScreenFragment> create(
      Provider<HomeScreenApi> homeScreenApiProvider) {
    return new HomeScreenFragment_MembersInjector(homeScreenApiProvider);
  }

  @Override
  public void injectMembers(HomeScreenFragment instance) {
    injectHomeScreenApi(instance, homeScreenApiProvider.get());
  }

  /**
   * Plain field write with no check, so a null argument leaves the field null.
   */
  public static void injectHomeScreenApi(
      HomeScreenFragment instance, HomeScreenApi homeScreenApi) {
    instance.homeScreenApi = homeScreenApi;
  }
}

/*
 * Fills three fields of a HomeScreenActivity from Dagger providers. The constructor or create
 * stores one Provider per dependency, and injectMembers asks each provider for a value in turn and
 * passes it to a static setter. The setters write the fields directly, so code can also set a
 * single dependency without a provider.
 */
package in.calteria.home;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;
import in.calteria.home.action.executor.http.PillionTaskCheckApi;
import in.calteria.home.http.HomeScreenApi;

import javax.inject.Provider;

public final class HomeScreenActivity_MembersInjector
    implements MembersInjector<HomeScreenActivity> {
  /**
   * Each provider is queried again on every injectMembers call, so whether instances are shared
   * depends on how that provider is scoped.
   */
  private final Provider<HomeScreenApi> homeScreenApiProvider;

  private final Provider<ActionDispatcher> actionDispatcherProvider;

  private final Provider<PillionTaskCheckApi> pillionTaskCheckApiProvider;

  public HomeScreenActivity_MembersInjector(
      Provider<HomeScreenApi> homeScreenApiProvider,
      Provider<ActionDispatcher> actionDispatcherProvider,
      Provider<PillionTaskCheckApi> pillionTaskCheckApiProvider) {
    this.homeScreenApiProvider = homeScreenApiProvider;
    this.actionDispatcherProvider = actionDispatcherProvider;
    this.pillionTaskCheckApiProvider = pillionTaskCheckApiProvider;
  }

  public static MembersInjector<HomeScreenActivity> create(
      Provider<HomeScreenApi> homeScreenApiProvider,
      Provider<ActionDispatcher> actionDispatcherProvider,
      Provider<PillionTaskCheckApi> pillionTaskCheckApiProvider) {
    return new HomeScreenActivity_MembersInjector(
        homeScreenApiProvider, actionDispatcherProvider, pillionTaskCheckApiProvider);
  }

  @Override
  public void injectMembers(HomeScreenActivity instance) {
    // Fields are assigned in a fixed order: the home API, then the dispatcher, then the pillion
    // check API. A provider that throws leaves the later fields unset.
    injectHomeScreenApi(instance, homeScreenApiProvider.get());
    injectActionDispatcher(instance, actionDispatcherProvider.get());
    injectPillionTaskCheckApi(instance, pillionTaskCheckApiProvider.get());
  }

  public static void injectHomeScreenApi(
      HomeScreenActivity instance, HomeScreenApi homeScreenApi) {
    instance.homeScreenApi = homeScreenApi;
  }

  public static void injectActionDispatcher(
      HomeScreenActivity instance, ActionDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }

  public static void injectPillionTaskCheckApi(
      HomeScreenActivity instance, PillionTaskCheckApi pillionTaskCheckApi) {
    instance.pillionTaskCheckApi = pillionTaskCheckApi;
  }
}

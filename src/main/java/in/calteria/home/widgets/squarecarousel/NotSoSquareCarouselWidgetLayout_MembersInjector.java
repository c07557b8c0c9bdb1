/*
 * Dagger MembersInjector for NotSoSquareCarouselWidgetLayout that supplies two fields,
 * actionDispatcher and homeScreenApi, each from its own Provider held since construction.
 */
package in.calteria.home.widgets.squarecarousel;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;
import in.calteria.home.http.HomeScreenApi;

import javax.inject.Provider;

public final class NotSoSquareCarouselWidgetLayout_MembersInjector
    implements MembersInjector<NotSoSquareCarouselWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  private final Provider<HomeScreenApi> homeScreenApiProvider;

  public NotSoSquareCarouselWidgetLayout_MembersInjector(
      Provider<ActionDispatcher> actionDispatcherProvider,
      Provider<HomeScreenApi> homeScreenApiProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
    this.homeScreenApiProvider = homeScreenApiProvider;
  }

  public static MembersInjector<NotSoSquareCarouselWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider,
      Provider<HomeScreenApi> homeScreenApiProvider) {
    return new NotSoSquareCarouselWidgetLayout_MembersInjector(
        actionDispatcherProvider, homeScreenApiProvider);
  }

  @Override
  public void injectMembers(NotSoSquareCarouselWidgetLayout instance) {
    // The dispatcher is injected before the API, and each provider is resolved once per call; if
    // the second get throws, the dispatcher field stays assigned.
    injectActionDispatcher(instance, actionDispatcherProvider.get());
    injectHomeScreenApi(instance, homeScreenApiProvider.get());
  }

  public static void injectActionDispatcher(
      NotSoSquareCarouselWidgetLayout instance, ActionDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }

  /**
   * Like injectActionDispatcher, this is a bare assignment, so callers can set the API field on
   * its own without running injectMembers.
   */
  public static void injectHomeScreenApi(
      NotSoSquareCarouselWidgetLayout instance, HomeScreenApi homeScreenApi) {
    instance.homeScreenApi = homeScreenApi;
  }
}

/*
 * Injects an ActionDispatcher into a BannerWidgetLayout for Dagger. injectMembers fetches a
 * dispatcher from the provider and delegates to the static injectActionDispatcher, which sets the
 * layout's field.
 */
package in.calteria.home.widgets.banner;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class BannerWidgetLayout_MembersInjector implements MembersInjector<BannerWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public BannerWidgetLayout_MembersInjector(Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<BannerWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new BannerWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(BannerWidgetLayout instance) {
    // Every injection calls the provider again; the provider's scope decides whether layouts share
    // one dispatcher.
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  public static void injectActionDispatcher(BannerWidgetLayout instance,
      ActionDispatcher actionDispatcher) {
    // The field must be visible to this class for the direct assignment.
    instance.actionDispatcher = actionDispatcher;
  }
}

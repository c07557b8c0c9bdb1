/*
 * Fills the actionDispatcher field of an AdvertisementRightIconWidgetLayout for Dagger.
 * injectMembers takes one dispatcher from the provider on each call and passes it to the static
 * injectActionDispatcher, which can also be called directly with a dispatcher already at hand.
 */
package in.calteria.home.widgets.advertisement;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class AdvertisementRightIconWidgetLayout_MembersInjector implements MembersInjector<AdvertisementRightIconWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public AdvertisementRightIconWidgetLayout_MembersInjector(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<AdvertisementRightIconWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new AdvertisementRightIconWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(AdvertisementRightIconWidgetLayout instance) {
    // The provider is asked on every injection, so whether layouts share one dispatcher depends on
    // how that provider is scoped.
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  public static void injectActionDispatcher(AdvertisementRightIconWidgetLayout instance,
      ActionDispatcher actionDispatcher) {
    // Direct assignment means the field must be at least package-visible.
    instance.actionDispatcher = actionDispatcher;
  }
}

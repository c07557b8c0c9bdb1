/*
 * Sets the actionDispatcher field of an AdvertisementWidgetLayout through Dagger's
 * MembersInjector. injectMembers pulls a dispatcher from the stored provider and delegates to the
 * static injectActionDispatcher, which performs the actual field assignment.
 */
package in.calteria.home.widgets.advertisement;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class AdvertisementWidgetLayout_MembersInjector implements MembersInjector<AdvertisementWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public AdvertisementWidgetLayout_MembersInjector(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<AdvertisementWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new AdvertisementWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(AdvertisementWidgetLayout instance) {
    // Each call gets a fresh result from the provider; sharing across layouts follows the
    // provider's scope.
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  public static void injectActionDispatcher(AdvertisementWidgetLayout instance,
      ActionDispatcher actionDispatcher) {
    // Writing the field directly requires it to be visible to this class.
    instance.actionDispatcher = actionDispatcher;
  }
}

/*
 * Injects an ActionDispatcher into an OfferWidgetLayout's actionDispatcher field. The injector
 * keeps a Provider, and each injectMembers call asks it for a value and hands that value to the
 * static setter. Other code can also call that setter directly with a value of its own.
 */
package in.calteria.dunzocashpage.widgets.offers;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class OfferWidgetLayout_MembersInjector implements MembersInjector<OfferWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public OfferWidgetLayout_MembersInjector(Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<OfferWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new OfferWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(OfferWidgetLayout instance) {
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  public static void injectActionDispatcher(
      OfferWidgetLayout instance, ActionDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }
}

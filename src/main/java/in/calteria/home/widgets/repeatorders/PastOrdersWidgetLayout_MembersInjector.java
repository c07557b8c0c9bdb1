/*
 * Dagger MembersInjector for PastOrdersWidgetLayout. It keeps a Provider of ActionDispatcher, and
 * each time injectMembers is called on a layout it resolves a dispatcher and stores it in that
 * layout's actionDispatcher field.
 */
package in.calteria.home.widgets.repeatorders;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class PastOrdersWidgetLayout_MembersInjector
    implements MembersInjector<PastOrdersWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public PastOrdersWidgetLayout_MembersInjector(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  /**
   * Static factory equivalent to calling the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<PastOrdersWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new PastOrdersWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(PastOrdersWidgetLayout instance) {
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  public static void injectActionDispatcher(
      PastOrdersWidgetLayout instance, ActionDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }
}

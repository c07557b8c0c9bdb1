/*
 * Dagger MembersInjector for Grid4ColumnsWidgetLayout. It holds a Provider of ActionDispatcher,
 * and on each injectMembers call it fetches one instance and writes it straight into the layout's
 * actionDispatcher field.
 */
package in.calteria.home.widgets.grid;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class Grid4ColumnsWidgetLayout_MembersInjector
    implements MembersInjector<Grid4ColumnsWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public Grid4ColumnsWidgetLayout_MembersInjector(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<Grid4ColumnsWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new Grid4ColumnsWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(Grid4ColumnsWidgetLayout instance) {
    // The provider is queried on every injection, so whether layouts share one dispatcher depends
    // on how the provider's binding is scoped.
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  public static void injectActionDispatcher(
      Grid4ColumnsWidgetLayout instance, ActionDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }
}

/*
 * Dagger MembersInjector for GridWidgetLayout that fills its actionDispatcher field from a held
 * Provider; create and the constructor are equivalent ways to build it.
 */
package in.calteria.home.widgets.grid;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class GridWidgetLayout_MembersInjector implements MembersInjector<GridWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public GridWidgetLayout_MembersInjector(Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<GridWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new GridWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(GridWidgetLayout instance) {
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  /**
   * This method is static, so it can be called without an injector instance; it only assigns the
   * field, so that field must be visible within this package.
   */
  public static void injectActionDispatcher(
      GridWidgetLayout instance, ActionDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }
}

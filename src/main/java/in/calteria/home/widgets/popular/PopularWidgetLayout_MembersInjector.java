/*
 * Dagger MembersInjector for PopularWidgetLayout; injectMembers obtains an ActionDispatcher from
 * the stored Provider and hands it to injectActionDispatcher, which sets the layout's field.
 */
package in.calteria.home.widgets.popular;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class PopularWidgetLayout_MembersInjector
    implements MembersInjector<PopularWidgetLayout> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  /**
   * The provider is kept unresolved until injection time, so the dispatcher is looked up once per
   * injectMembers call rather than at construction.
   */
  public PopularWidgetLayout_MembersInjector(Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<PopularWidgetLayout> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new PopularWidgetLayout_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(PopularWidgetLayout instance) {
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  public static void injectActionDispatcher(
      PopularWidgetLayout instance, ActionDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }
}

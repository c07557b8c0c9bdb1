/*
 * Dagger MembersInjector for MoreCategoriesBottomSheetDialog. It stores a Provider of
 * ActionDispatcher, and when injectMembers runs it pulls one dispatcher from it and assigns the
 * dialog's actionDispatcher field.
 */
package in.calteria.home.widgets.grid;

import dagger.MembersInjector;

import in.calteria.home.action.ActionDispatcher;

import javax.inject.Provider;

public final class MoreCategoriesBottomSheetDialog_MembersInjector
    implements MembersInjector<MoreCategoriesBottomSheetDialog> {
  private final Provider<ActionDispatcher> actionDispatcherProvider;

  public MoreCategoriesBottomSheetDialog_MembersInjector(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    this.actionDispatcherProvider = actionDispatcherProvider;
  }

  public static MembersInjector<MoreCategoriesBottomSheetDialog> create(
      Provider<ActionDispatcher> actionDispatcherProvider) {
    return new MoreCategoriesBottomSheetDialog_MembersInjector(actionDispatcherProvider);
  }

  @Override
  public void injectMembers(MoreCategoriesBottomSheetDialog instance) {
    injectActionDispatcher(instance, actionDispatcherProvider.get());
  }

  /**
   * This is only a plain field assignment with no check on the argument, so passing null leaves
   * the dialog holding a null dispatcher.
   */
  public static void injectActionDispatcher(
      MoreCategoriesBottomSheetDialog instance, ActionDispatcher actionDispatcher) {
    instance.actionDispatcher = actionDispatcher;
  }
}

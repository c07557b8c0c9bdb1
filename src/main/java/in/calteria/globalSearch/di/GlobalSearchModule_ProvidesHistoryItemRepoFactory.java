/*
 * Supplies the SearchHistoryRepository by calling the module's no-argument
 * providesHistoryItemRepo, with no other dependencies to resolve. get delegates to the static
 * helper, which turns a null return into a NullPointerException rather than injecting null.
 */
package in.calteria.globalSearch.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.product2.SearchHistoryRepository;

public final class GlobalSearchModule_ProvidesHistoryItemRepoFactory implements Provider<SearchHistoryRepository> {
  private final GlobalSearchModule module;

  public GlobalSearchModule_ProvidesHistoryItemRepoFactory(GlobalSearchModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every request, and this class holds no cached repository.
   */
  @Override
  public SearchHistoryRepository get() {
    return providesHistoryItemRepo(module);
  }

  public static GlobalSearchModule_ProvidesHistoryItemRepoFactory create(GlobalSearchModule module) {
    return new GlobalSearchModule_ProvidesHistoryItemRepoFactory(module);
  }

  public static SearchHistoryRepository providesHistoryItemRepo(GlobalSearchModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesHistoryItemRepo());
  }
}

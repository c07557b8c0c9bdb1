/*
 * Dagger members injector that fills four fields of a RevampedGlobalSearchFragment. create or the
 * constructor stores the providers. injectMembers then calls get() on each provider and passes
 * each value to a static inject helper, which assigns the fragment's field directly, so those
 * fields must be reachable from this package. Each injectMembers call asks the providers again, so
 * whether instances are shared depends on how each provider is scoped.
 */
package in.calteria.globalSearch;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.globalSearch.repo.SearchRepository;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

public final class RevampedGlobalSearchFragment_MembersInjector implements MembersInjector<RevampedGlobalSearchFragment> {
  /**
   * Providers are held rather than their values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<SearchRepository> globalSearchRepositoryProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  private final Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider;

  public RevampedGlobalSearchFragment_MembersInjector(
      Provider<SearchRepository> globalSearchRepositoryProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
    this.globalSearchRepositoryProvider = globalSearchRepositoryProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
    this.udfPopupLayoutManagerProvider = udfPopupLayoutManagerProvider;
  }

  /**
   * Queries the providers in a fixed order: repository, action performer, cart database wrapper,
   * popup layout manager. Each assignment replaces whatever the field held before.
   */
  @Override
  public void injectMembers(RevampedGlobalSearchFragment instance) {
    injectGlobalSearchRepository(instance, globalSearchRepositoryProvider.get());
    injectActionPerformer(instance, actionPerformerProvider.get());
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
    injectUdfPopupLayoutManager(instance, udfPopupLayoutManagerProvider.get());
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<RevampedGlobalSearchFragment> create(
      Provider<SearchRepository> globalSearchRepositoryProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
    return new RevampedGlobalSearchFragment_MembersInjector(globalSearchRepositoryProvider, actionPerformerProvider, globalCartDatabaseWrapperProvider, udfPopupLayoutManagerProvider);
  }

  /**
   * Public static setters let one field be assigned on its own without building an injector; each
   * simply overwrites the field.
   */
  public static void injectActionPerformer(RevampedGlobalSearchFragment instance,
      ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectGlobalCartDatabaseWrapper(RevampedGlobalSearchFragment instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }

  public static void injectGlobalSearchRepository(RevampedGlobalSearchFragment instance,
      SearchRepository globalSearchRepository) {
    instance.globalSearchRepository = globalSearchRepository;
  }

  public static void injectUdfPopupLayoutManager(RevampedGlobalSearchFragment instance,
      RevampedUDFPopUpLayoutManager udfPopupLayoutManager) {
    instance.udfPopupLayoutManager = udfPopupLayoutManager;
  }
}

/*
 * Dagger members injector that supplies a StoreActivity with a pop-up layout manager, a store
 * repository, an action performer and a global cart database wrapper. Each injector holds one
 * provider per dependency, taken at construction through the constructor or create. injectMembers
 * resolves the providers one by one and hands each result to a static setter that writes the
 * activity field directly. The same setters can assign a single dependency by hand without going
 * through the providers.
 */
package in.calteria.store;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.store.repo.StoreRepository;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

public final class StoreActivity_MembersInjector implements MembersInjector<StoreActivity> {
  private final Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  /**
   * The argument order matches create and the field order; since the four types differ, a swapped
   * provider fails type checking rather than at runtime.
   */
  public StoreActivity_MembersInjector(
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
    this.udfPopupLayoutManagerProvider = udfPopupLayoutManagerProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
  }

  public static MembersInjector<StoreActivity> create(
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider) {
    return new StoreActivity_MembersInjector(udfPopupLayoutManagerProvider, storeRepositoryProvider, actionPerformerProvider, globalCartDatabaseWrapperProvider);
  }

  @Override
  public void injectMembers(StoreActivity instance) {
    // Fields are set in a fixed order (layout manager, repository, action performer, cart
    // wrapper), so a get() that throws leaves every later field unassigned.
    injectUdfPopupLayoutManager(instance, udfPopupLayoutManagerProvider.get());
    injectStoreRepository(instance, storeRepositoryProvider.get());
    injectActionPerformer(instance, actionPerformerProvider.get());
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
  }

  /**
   * Each setter overwrites the field without any check, so calling it after injectMembers replaces
   * the injected value.
   */
  public static void injectUdfPopupLayoutManager(StoreActivity instance,
      RevampedUDFPopUpLayoutManager udfPopupLayoutManager) {
    instance.udfPopupLayoutManager = udfPopupLayoutManager;
  }

  public static void injectStoreRepository(StoreActivity instance, StoreRepository storeRepository) {
    instance.storeRepository = storeRepository;
  }

  public static void injectActionPerformer(StoreActivity instance, ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectGlobalCartDatabaseWrapper(StoreActivity instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }
}

/*
 * Dagger members injector that fills four fields of CustomPageActivity from providers. The
 * constructor, or create, stores one provider per dependency. injectMembers then calls get() on
 * each provider in turn and hands the result to the matching static inject method, which writes it
 * straight into the activity field. Whether get() gives a shared or a fresh object depends on how
 * each binding is scoped.
 */
package in.calteria.customPage;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.customPage.repo.CustomPageRepository;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

/**
 * The static inject methods assign the fields directly, so those fields on CustomPageActivity
 * cannot be private.
 */
public final class CustomPageActivity_MembersInjector implements MembersInjector<CustomPageActivity> {
  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<CustomPageRepository> customPageRepositoryProvider;

  private final Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider;

  public CustomPageActivity_MembersInjector(
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<CustomPageRepository> customPageRepositoryProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.customPageRepositoryProvider = customPageRepositoryProvider;
    this.udfPopupLayoutManagerProvider = udfPopupLayoutManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<CustomPageActivity> create(
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<CustomPageRepository> customPageRepositoryProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
    return new CustomPageActivity_MembersInjector(globalCartDatabaseWrapperProvider, actionPerformerProvider, customPageRepositoryProvider, udfPopupLayoutManagerProvider);
  }

  /**
   * Each call fetches all four dependencies again, one per provider. The order is cart wrapper,
   * action performer, repository, then popup layout manager, so a failing provider stops the
   * fields after it from being set.
   */
  @Override
  public void injectMembers(CustomPageActivity instance) {
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
    injectActionPerformer(instance, actionPerformerProvider.get());
    injectCustomPageRepository(instance, customPageRepositoryProvider.get());
    injectUdfPopupLayoutManager(instance, udfPopupLayoutManagerProvider.get());
  }

  /**
   * Public and static, so a field can also be set without going through the providers.
   */
  public static void injectActionPerformer(CustomPageActivity instance,
      ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectCustomPageRepository(CustomPageActivity instance,
      CustomPageRepository customPageRepository) {
    instance.customPageRepository = customPageRepository;
  }

  public static void injectGlobalCartDatabaseWrapper(CustomPageActivity instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }

  public static void injectUdfPopupLayoutManager(CustomPageActivity instance,
      RevampedUDFPopUpLayoutManager udfPopupLayoutManager) {
    instance.udfPopupLayoutManager = udfPopupLayoutManager;
  }
}

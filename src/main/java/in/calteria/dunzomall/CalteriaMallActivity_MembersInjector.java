/*
 * Sets three dependency fields on a CalteriaMallActivity, following Dagger's MembersInjector
 * contract. The constructor stores one Provider per dependency. injectMembers then pulls a value
 * from each provider in turn and passes it to the matching static setter, which assigns the
 * activity field directly. The static setters can also be called on their own, so a component can
 * inject the activity without building this object. The fields must be visible from this package
 * because they are written directly.
 */
package in.calteria.dunzomall;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

public final class CalteriaMallActivity_MembersInjector implements MembersInjector<CalteriaMallActivity> {
  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  private final Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  public CalteriaMallActivity_MembersInjector(
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider) {
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
    this.udfPopUpLayoutManagerProvider = udfPopUpLayoutManagerProvider;
    this.actionPerformerProvider = actionPerformerProvider;
  }

  public static MembersInjector<CalteriaMallActivity> create(
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopUpLayoutManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider) {
    return new CalteriaMallActivity_MembersInjector(globalCartDatabaseWrapperProvider, udfPopUpLayoutManagerProvider, actionPerformerProvider);
  }

  @Override
  public void injectMembers(CalteriaMallActivity instance) {
    // Each provider's get runs only at injection time. The provider therefore decides whether the
    // activity gets a shared or a new instance; this class does not.
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
    injectUdfPopUpLayoutManager(instance, udfPopUpLayoutManagerProvider.get());
    injectActionPerformer(instance, actionPerformerProvider.get());
  }

  /**
   * Writes straight to the field with no null check, so a null argument leaves the field null.
   */
  public static void injectGlobalCartDatabaseWrapper(CalteriaMallActivity instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }

  public static void injectUdfPopUpLayoutManager(CalteriaMallActivity instance,
      RevampedUDFPopUpLayoutManager udfPopUpLayoutManager) {
    instance.udfPopUpLayoutManager = udfPopUpLayoutManager;
  }

  public static void injectActionPerformer(CalteriaMallActivity instance,
      ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }
}

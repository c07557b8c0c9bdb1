/*
 * Fills an others screen's cart database wrapper and action performer fields from two providers.
 * injectMembers fetches and sets both, and each static helper sets one field from a ready value.
 */
package in.calteria.others;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;

import javax.inject.Provider;

/**
 * injectMembers sets the cart wrapper before the action performer and calls each provider's get
 * once per call. Both fields are assigned directly, so they must stay non-private and visible
 * within this package, and any value passed to a helper is stored as is, null included.
 */
public final class OthersActivity_MembersInjector implements MembersInjector<OthersActivity> {  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;  private final Provider<ActionPerformer> actionPerformerProvider;  public OthersActivity_MembersInjector(      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,      Provider<ActionPerformer> actionPerformerProvider) {    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;    this.actionPerformerProvider = actionPerformerProvider;  }  public static MembersInjector<OthersActivity> create(      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,      Provider<ActionPerformer> actionPerformerProvider) {    return new OthersActivity_MembersInjector(globalCartDatabaseWrapperProvider, actionPerformerProvider);  }  @Override  public void injectMembers(OthersActivity instance) {    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());    injectActionPerformer(instance, actionPerformerProvider.get());  }  public static void injectGlobalCartDatabaseWrapper(OthersActivity instance,      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;  }  public static void injectActionPerformer(OthersActivity instance,      ActionPerformer actionPerformer) {    instance.actionPerformer = actionPerformer;  }}

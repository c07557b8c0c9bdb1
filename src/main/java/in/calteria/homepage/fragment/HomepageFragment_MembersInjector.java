/*
 * Performs Dagger field injection for HomepageFragment. One Provider is held for each of six
 * dependencies, and injectMembers asks each provider for a value and writes it into the fragment's
 * matching field through a static helper. The constructor and create take the six providers in the
 * same fixed order. get() runs on every injectMembers call, so whether the fragment gets a shared
 * or a new instance depends on how each provider is scoped.
 */
package in.calteria.homepage.fragment;

import app.product2.CartItemsRepo;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.homepage.repository.HomeRepository;
import in.calteria.revampedorderlisting.data.local.OrderLocalDS;
import in.calteria.store.udf.RevampedUDFPopUpLayoutManager;

import javax.inject.Provider;

public final class HomepageFragment_MembersInjector implements MembersInjector {
  /**
   * Providers are stored without being called, so no dependency is built until injectMembers runs;
   * the other five fields work the same way.
   */
  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<CartItemsRepo> cartItemsRepoProvider;

  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  private final Provider<OrderLocalDS> orderLocalDSProvider;

  private final Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider;

  public HomepageFragment_MembersInjector(Provider<ActionPerformer> actionPerformerProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<CartItemsRepo> cartItemsRepoProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<OrderLocalDS> orderLocalDSProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
    this.actionPerformerProvider = actionPerformerProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.cartItemsRepoProvider = cartItemsRepoProvider;
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
    this.orderLocalDSProvider = orderLocalDSProvider;
    this.udfPopupLayoutManagerProvider = udfPopupLayoutManagerProvider;
  }

  /**
   * Untyped entry point from the MembersInjector interface; it casts and delegates, so passing
   * anything other than a HomepageFragment throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((HomepageFragment) instance);
  }

  /**
   * Fields are assigned in a fixed order from actionPerformer to udfPopupLayoutManager; if one
   * provider's get() throws, the fields before it are already set and the ones after it stay
   * unassigned.
   */
  public void injectMembers(HomepageFragment instance) {
    injectActionPerformer(instance, actionPerformerProvider.get());
    injectHomeRepository(instance, homeRepositoryProvider.get());
    injectCartItemsRepo(instance, cartItemsRepoProvider.get());
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
    injectOrderLocalDS(instance, orderLocalDSProvider.get());
    injectUdfPopupLayoutManager(instance, udfPopupLayoutManagerProvider.get());
  }

  /**
   * Static factory that only calls the constructor, passing the providers in the same order.
   */
  public static MembersInjector create(
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<CartItemsRepo> cartItemsRepoProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<OrderLocalDS> orderLocalDSProvider,
      Provider<RevampedUDFPopUpLayoutManager> udfPopupLayoutManagerProvider) {
    return new HomepageFragment_MembersInjector(actionPerformerProvider, homeRepositoryProvider, cartItemsRepoProvider, globalCartDatabaseWrapperProvider, orderLocalDSProvider, udfPopupLayoutManagerProvider);
  }

  /**
   * Writes the field directly, so HomepageFragment.actionPerformer must be non-private and visible
   * from this package; each inject helper below follows the same rule for its own field.
   */
  public static void injectActionPerformer(HomepageFragment instance,
      ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectHomeRepository(HomepageFragment instance,
      HomeRepository homeRepository) {
    instance.homeRepository = homeRepository;
  }

  public static void injectCartItemsRepo(HomepageFragment instance,
      CartItemsRepo cartItemsRepo) {
    instance.cartItemsRepo = cartItemsRepo;
  }

  public static void injectGlobalCartDatabaseWrapper(HomepageFragment instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }

  public static void injectOrderLocalDS(HomepageFragment instance, OrderLocalDS orderLocalDS) {
    instance.orderLocalDS = orderLocalDS;
  }

  public static void injectUdfPopupLayoutManager(HomepageFragment instance,
      RevampedUDFPopUpLayoutManager udfPopupLayoutManager) {
    instance.udfPopupLayoutManager = udfPopupLayoutManager;
  }
}

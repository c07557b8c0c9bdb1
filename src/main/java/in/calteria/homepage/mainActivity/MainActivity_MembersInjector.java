/*
 * Performs Dagger field injection for MainActivity. One Provider is kept for each of six
 * dependencies, and injectMembers asks each provider for a value and writes it into the activity's
 * matching field through a static helper. The constructor and create take the six providers in one
 * fixed order. get() runs on every injection, so whether the activity receives a shared or a new
 * instance depends on how each provider is scoped.
 */
package in.calteria.homepage.mainActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.homepage.repository.MainPageApiRepository;
import in.calteria.revampedorderlisting.data.local.OrderLocalDS;
import in.calteria.util.GoogleApiClientHelper;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector {
  /**
   * Supplies the ViewModelProvider.Factory that ends up in homepageViewModelFactory; like the
   * other providers, it is stored unread, so nothing is built until injectMembers runs.
   */
  private final Provider<ViewModelProvider.Factory> homepageViewModelFactoryProvider;

  private final Provider<MainPageApiRepository> mainPageApiRepositoryProvider;

  private final Provider<OrderLocalDS> orderLocalDSProvider;

  private final Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<GoogleApiClientHelper> calteriaGoogleApiClientProvider;

  public MainActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> homepageViewModelFactoryProvider,
      Provider<MainPageApiRepository> mainPageApiRepositoryProvider,
      Provider<OrderLocalDS> orderLocalDSProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GoogleApiClientHelper> calteriaGoogleApiClientProvider) {
    this.homepageViewModelFactoryProvider = homepageViewModelFactoryProvider;
    this.mainPageApiRepositoryProvider = mainPageApiRepositoryProvider;
    this.orderLocalDSProvider = orderLocalDSProvider;
    this.globalCartDatabaseWrapperProvider = globalCartDatabaseWrapperProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.calteriaGoogleApiClientProvider = calteriaGoogleApiClientProvider;
  }

  /**
   * Untyped entry point from the MembersInjector interface; it casts and delegates, so passing
   * anything other than a MainActivity throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((MainActivity) instance);
  }

  /**
   * Fields are assigned in a fixed order from the view model factory to the API client helper; if
   * one provider's get() throws, the fields before it are already set and the ones after it stay
   * unassigned.
   */
  public void injectMembers(MainActivity instance) {
    injectHomepageViewModelFactory(instance, homepageViewModelFactoryProvider.get());
    injectMainPageApiRepository(instance, mainPageApiRepositoryProvider.get());
    injectOrderLocalDS(instance, orderLocalDSProvider.get());
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
    injectActionPerformer(instance, actionPerformerProvider.get());
    injectCalteriaGoogleApiClient(instance, calteriaGoogleApiClientProvider.get());
  }

  /**
   * Static factory that only calls the constructor, passing the providers in the same order.
   */
  public static MembersInjector create(
      Provider<ViewModelProvider.Factory> homepageViewModelFactoryProvider,
      Provider<MainPageApiRepository> mainPageApiRepositoryProvider,
      Provider<OrderLocalDS> orderLocalDSProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GoogleApiClientHelper> calteriaGoogleApiClientProvider) {
    return new MainActivity_MembersInjector(homepageViewModelFactoryProvider, mainPageApiRepositoryProvider, orderLocalDSProvider, globalCartDatabaseWrapperProvider, actionPerformerProvider, calteriaGoogleApiClientProvider);
  }

  /**
   * Writes the field directly, so MainActivity.homepageViewModelFactory must be non-private and
   * visible from this package; each inject helper below follows the same rule for its own field.
   */
  public static void injectHomepageViewModelFactory(MainActivity instance,
      ViewModelProvider.Factory homepageViewModelFactory) {
    instance.homepageViewModelFactory = homepageViewModelFactory;
  }

  public static void injectMainPageApiRepository(MainActivity instance,
      MainPageApiRepository mainPageApiRepository) {
    instance.mainPageApiRepository = mainPageApiRepository;
  }

  public static void injectOrderLocalDS(MainActivity instance, OrderLocalDS orderLocalDS) {
    instance.orderLocalDS = orderLocalDS;
  }

  public static void injectGlobalCartDatabaseWrapper(MainActivity instance,
      GlobalCartDatabaseWrapper globalCartDatabaseWrapper) {
    instance.globalCartDatabaseWrapper = globalCartDatabaseWrapper;
  }

  public static void injectActionPerformer(MainActivity instance,
      ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectCalteriaGoogleApiClient(MainActivity instance,
      GoogleApiClientHelper calteriaGoogleApiClient) {
    instance.calteriaGoogleApiClient = calteriaGoogleApiClient;
  }
}

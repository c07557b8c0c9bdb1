/*
 * Fills six dependencies into an already created MainActivity by asking each stored Provider for a
 * value and writing it straight into the matching activity field. The injector is built once from
 * the six providers, through the constructor or create, and injectMembers can then be run on any
 * activity it is given. Each static inject method sets exactly one field, so code that already
 * holds a value can set that field without a provider. The fields are assigned directly from
 * another package, so MainActivity must keep them public.
 */
package in.calteria.homepage;

import androidx.lifecycle.ViewModelProvider;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.repository.MainPageApiRepository;
import in.calteria.revampedorderlisting.data.local.OrderLocalDS;
import in.calteria.util.GoogleApiClientHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Holds providers rather than values so that each injection calls get() at that moment; whether
 * that yields a new or a shared object depends on how each provider was bound.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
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
   * Takes the same arguments as the constructor and only stores the providers, so nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProvider.Factory> homepageViewModelFactoryProvider,
      Provider<MainPageApiRepository> mainPageApiRepositoryProvider,
      Provider<OrderLocalDS> orderLocalDSProvider,
      Provider<GlobalCartDatabaseWrapper> globalCartDatabaseWrapperProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<GoogleApiClientHelper> calteriaGoogleApiClientProvider) {
    return new MainActivity_MembersInjector(
        homepageViewModelFactoryProvider,
        mainPageApiRepositoryProvider,
        orderLocalDSProvider,
        globalCartDatabaseWrapperProvider,
        actionPerformerProvider,
        calteriaGoogleApiClientProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is called exactly once per injection, in this fixed order. A provider that
    // throws leaves the fields after it unset, while the earlier ones stay assigned.
    injectHomepageViewModelFactory(instance, homepageViewModelFactoryProvider.get());
    injectMainPageApiRepository(instance, mainPageApiRepositoryProvider.get());
    injectOrderLocalDS(instance, orderLocalDSProvider.get());
    injectGlobalCartDatabaseWrapper(instance, globalCartDatabaseWrapperProvider.get());
    injectActionPerformer(instance, actionPerformerProvider.get());
    injectCalteriaGoogleApiClient(instance, calteriaGoogleApiClientProvider.get());
  }

  /**
   * Overwrites the field with no null check, so passing null clears it.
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

  public static void injectActionPerformer(MainActivity instance, ActionPerformer actionPerformer) {
    instance.actionPerformer = actionPerformer;
  }

  public static void injectCalteriaGoogleApiClient(MainActivity instance,
      GoogleApiClientHelper calteriaGoogleApiClient) {
    instance.calteriaGoogleApiClient = calteriaGoogleApiClient;
  }
}

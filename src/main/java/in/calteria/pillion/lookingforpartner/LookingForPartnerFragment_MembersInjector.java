/*
 * Fills the dependency fields of a LookingForPartnerFragment from seven providers held since
 * construction. injectMembers resolves each provider once per call, in a fixed order. The Android
 * injector comes first, set through the DaggerFragment support injector. The Pillion API, ghost
 * partner API, analytics, schedulers, booking driver and order repository follow. Each static
 * inject method writes a single field directly and can also be called on its own with a value that
 * is already resolved.
 */
package in.calteria.pillion.lookingforpartner;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import in.calteria.pillion.architecture.Analytics;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.ghostPartner.GhostPartnerApi;
import in.calteria.pillion.lookingforpartner.driver.PillionBookingDriver;
import in.calteria.pillion.network.PillionApi;
import in.calteria.revampedorderlisting.data.OrderRepository;

import javax.inject.Provider;

public final class LookingForPartnerFragment_MembersInjector implements MembersInjector {
  /**
   * Supplies the injector field that the fragment inherits through DaggerFragment, not a field
   * declared in the fragment itself.
   */
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<PillionApi> pillionApiProvider;

  private final Provider<GhostPartnerApi> ghostPartnerApiProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<PillionBookingDriver> pillionBookingDriverProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Stores the providers without resolving them, so nothing is created until injectMembers runs.
   */
  public LookingForPartnerFragment_MembersInjector(Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<PillionApi> pillionApiProvider, Provider<GhostPartnerApi> ghostPartnerApiProvider,
      Provider<Analytics> analyticsProvider, Provider<SchedulersProvider> schedulersProvider,
      Provider<PillionBookingDriver> pillionBookingDriverProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.pillionApiProvider = pillionApiProvider;
    this.ghostPartnerApiProvider = ghostPartnerApiProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulersProvider = schedulersProvider;
    this.pillionBookingDriverProvider = pillionBookingDriverProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider, Provider<PillionApi> pillionApiProvider,
      Provider<GhostPartnerApi> ghostPartnerApiProvider, Provider<Analytics> analyticsProvider,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<PillionBookingDriver> pillionBookingDriverProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // A static factory that takes the same arguments in the same order as the constructor and
    // returns the result as the MembersInjector interface.
    return new LookingForPartnerFragment_MembersInjector(androidInjectorProvider, pillionApiProvider, ghostPartnerApiProvider, analyticsProvider, schedulersProvider, pillionBookingDriverProvider, orderRepositoryProvider);
  }

  public void injectMembers(Object instance) {
    // Casts before dispatching, so an object of any other type throws ClassCastException.
    injectMembers((LookingForPartnerFragment) instance);
  }

  public void injectMembers(LookingForPartnerFragment instance) {
    // The inherited injector is set before the fragment's own fields. Each get() runs right here,
    // so a provider that creates a new object per call gives this fragment its own instance.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPillionApi(instance, pillionApiProvider.get());
    injectGhostPartnerApi(instance, ghostPartnerApiProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
    injectPillionBookingDriver(instance, pillionBookingDriverProvider.get());
    injectOrderRepository(instance, orderRepositoryProvider.get());
  }

  public static void injectPillionApi(LookingForPartnerFragment instance, PillionApi pillionApi) {
    // Each static setter writes one field with no null check, so a null resolved value is stored
    // as it is.
    instance.pillionApi = pillionApi;
  }

  public static void injectGhostPartnerApi(LookingForPartnerFragment instance,
      GhostPartnerApi ghostPartnerApi) {
    instance.ghostPartnerApi = ghostPartnerApi;
  }

  public static void injectAnalytics(LookingForPartnerFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSchedulersProvider(LookingForPartnerFragment instance,
      SchedulersProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }

  public static void injectPillionBookingDriver(LookingForPartnerFragment instance,
      PillionBookingDriver pillionBookingDriver) {
    instance.pillionBookingDriver = pillionBookingDriver;
  }

  public static void injectOrderRepository(LookingForPartnerFragment instance,
      OrderRepository orderRepository) {
    instance.orderRepository = orderRepository;
  }
}

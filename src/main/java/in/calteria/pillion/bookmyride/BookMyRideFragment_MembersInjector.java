/*
 * Dagger members injector that fills a BookMyRideFragment's fields after construction. The
 * constructor and create store one Provider per dependency. injectMembers resolves each provider
 * once per call and hands the results to static setters that write straight into the fragment's
 * fields. The Android injector is set first, through DaggerFragment's injector, followed by the
 * places driver, serviceability driver, PillionApi, PillionEspressoApi, GhostPartnerApi and
 * analytics, in that order.
 */
package in.calteria.pillion.bookmyride;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import in.calteria.pillion.architecture.Analytics;
import in.calteria.pillion.bookmyride.driver.PlacesDriver;
import in.calteria.pillion.bookmyride.driver.ServiceabilityDriver;
import in.calteria.pillion.ghostPartner.GhostPartnerApi;
import in.calteria.pillion.network.PillionApi;

import javax.inject.Provider;

public final class BookMyRideFragment_MembersInjector implements MembersInjector<BookMyRideFragment> {
  /**
   * Supplies the DispatchingAndroidInjector that DaggerFragment's own injector stores on the
   * fragment.
   */
  private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

  private final Provider<PlacesDriver> placesDriverProvider;

  private final Provider<ServiceabilityDriver> serviceabilityDriverProvider;

  private final Provider<PillionApi> pillionApiProvider;

  private final Provider<PillionEspressoApi> pillionEspressoApiProvider;

  private final Provider<GhostPartnerApi> ghostPartnerApiProvider;

  private final Provider<Analytics> analyticsProvider;

  public BookMyRideFragment_MembersInjector(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<PlacesDriver> placesDriverProvider,
      Provider<ServiceabilityDriver> serviceabilityDriverProvider,
      Provider<PillionApi> pillionApiProvider,
      Provider<PillionEspressoApi> pillionEspressoApiProvider,
      Provider<GhostPartnerApi> ghostPartnerApiProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.placesDriverProvider = placesDriverProvider;
    this.serviceabilityDriverProvider = serviceabilityDriverProvider;
    this.pillionApiProvider = pillionApiProvider;
    this.pillionEspressoApiProvider = pillionEspressoApiProvider;
    this.ghostPartnerApiProvider = ghostPartnerApiProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<BookMyRideFragment> create(
      Provider<DispatchingAndroidInjector> androidInjectorProvider,
      Provider<PlacesDriver> placesDriverProvider,
      Provider<ServiceabilityDriver> serviceabilityDriverProvider,
      Provider<PillionApi> pillionApiProvider,
      Provider<PillionEspressoApi> pillionEspressoApiProvider,
      Provider<GhostPartnerApi> ghostPartnerApiProvider,
      Provider<Analytics> analyticsProvider) {
    return new BookMyRideFragment_MembersInjector(androidInjectorProvider, placesDriverProvider, serviceabilityDriverProvider, pillionApiProvider, pillionEspressoApiProvider, ghostPartnerApiProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BookMyRideFragment instance) {
    // Runs before this class's setters, so the base fragment's injector is in place before any of
    // its fields are assigned.
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Providers are resolved on each injectMembers call and never cached here, so whether
    // instances are shared is decided by the providers themselves.
    injectPlacesDriver(instance, placesDriverProvider.get());
    injectServiceabilityDriver(instance, serviceabilityDriverProvider.get());
    injectPillionApi(instance, pillionApiProvider.get());
    injectPillionEspressoApi(instance, pillionEspressoApiProvider.get());
    injectGhostPartnerApi(instance, ghostPartnerApiProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static setter can be called on its own to set one field without resolving the other
   * providers.
   */
  public static void injectPlacesDriver(BookMyRideFragment instance, PlacesDriver placesDriver) {
    // There is no null check, so a null placesDriver is stored as is.
    instance.placesDriver = placesDriver;
  }

  public static void injectServiceabilityDriver(BookMyRideFragment instance,
      ServiceabilityDriver serviceabilityDriver) {
    // Like every setter here, this one overwrites any existing value, so a second injectMembers
    // call replaces every dependency.
    instance.serviceabilityDriver = serviceabilityDriver;
  }

  public static void injectPillionApi(BookMyRideFragment instance, PillionApi pillionApi) {
    instance.pillionApi = pillionApi;
  }

  public static void injectPillionEspressoApi(BookMyRideFragment instance,
      PillionEspressoApi pillionEspressoApi) {
    instance.pillionEspressoApi = pillionEspressoApi;
  }

  public static void injectGhostPartnerApi(BookMyRideFragment instance, GhostPartnerApi ghostPartnerApi) {
    instance.ghostPartnerApi = ghostPartnerApi;
  }

  public static void injectAnalytics(BookMyRideFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}

/*
 * Dagger members injector for PillionActivity, holding one provider per injected field.
 * injectMembers first sets the Android injector through the DaggerAppCompatActivity injector, then
 * fills the analytics, API, local order store and schedulers fields. Each provider is queried once
 * per injectMembers call. The static inject methods assign to the activity's fields directly, so
 * those fields must stay non-private and visible from this package.
 */
package in.calteria.pillion;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import dagger.MembersInjector;

import in.calteria.pillion.architecture.Analytics;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.network.PillionApi;
import in.calteria.revampedorderlisting.data.local.OrderLocalDS;

import javax.inject.Provider;

public final class PillionActivity_MembersInjector implements MembersInjector<PillionActivity> {
  /**
   * Supplies the DispatchingAndroidInjector that DaggerAppCompatActivity uses to inject the
   * fragments and other Android components hosted by the activity.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PillionApi> pillionApiProvider;

  private final Provider<OrderLocalDS> orderLocalDSProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public PillionActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<Analytics> analyticsProvider, Provider<PillionApi> pillionApiProvider,
      Provider<OrderLocalDS> orderLocalDSProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsProvider = analyticsProvider;
    this.pillionApiProvider = pillionApiProvider;
    this.orderLocalDSProvider = orderLocalDSProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(PillionActivity instance) {
    // The superclass's Android injector is set first, following Dagger's order of injecting
    // superclass members before subclass members.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPillionApi(instance, pillionApiProvider.get());
    injectOrderLocalDS(instance, orderLocalDSProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same providers in the same order.
   */
  public static MembersInjector<PillionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<Analytics> analyticsProvider,
      Provider<PillionApi> pillionApiProvider, Provider<OrderLocalDS> orderLocalDSProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new PillionActivity_MembersInjector(androidInjectorProvider, analyticsProvider, pillionApiProvider, orderLocalDSProvider, schedulersProvider);
  }

  /**
   * A plain field assignment with no null check. The other inject methods below work the same way.
   */
  public static void injectAnalytics(PillionActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectOrderLocalDS(PillionActivity instance, OrderLocalDS orderLocalDS) {
    instance.orderLocalDS = orderLocalDS;
  }

  public static void injectPillionApi(PillionActivity instance, PillionApi pillionApi) {
    instance.pillionApi = pillionApi;
  }

  public static void injectSchedulersProvider(PillionActivity instance,
      SchedulersProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }
}

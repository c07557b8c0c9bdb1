/*
 * Dagger members injector that fills a RideChargesFragment's fields from five providers. create
 * only wraps the constructor. injectMembers(Object) casts its argument and delegates to the typed
 * overload. That overload sets the Android injector through DaggerFragment's injector first, then
 * the PillionApi, GhostPartnerApi, MapApi and Analytics fields, calling each provider's get once
 * per injection. The static inject methods each assign one field and can be called on their own.
 */
package in.calteria.pillion.ridecharges;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import in.calteria.pillion.architecture.Analytics;
import in.calteria.pillion.ghostPartner.GhostPartnerApi;
import in.calteria.pillion.network.MapApi;
import in.calteria.pillion.network.PillionApi;

import javax.inject.Provider;

public final class RideChargesFragment_MembersInjector implements MembersInjector {
    /**
     * Providers are stored, not their values. Each injectMembers call invokes get again, and
     * whether that returns a new instance depends on the provider's binding.
     */
    private final Provider<DispatchingAndroidInjector> androidInjectorProvider;

    private final Provider<PillionApi> pillionApiProvider;

    private final Provider<GhostPartnerApi> ghostPartnerApiProvider;

    private final Provider<MapApi> mapApiProvider;

    private final Provider<Analytics> analyticsProvider;

    public RideChargesFragment_MembersInjector(Provider<DispatchingAndroidInjector> androidInjectorProvider, Provider<PillionApi> pillionApiProvider, Provider<GhostPartnerApi> ghostPartnerApiProvider, Provider<MapApi> mapApiProvider, Provider<Analytics> analyticsProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.pillionApiProvider = pillionApiProvider;
        this.ghostPartnerApiProvider = ghostPartnerApiProvider;
        this.mapApiProvider = mapApiProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * No provider is called here; values are first requested when injectMembers runs.
     */
    public static MembersInjector create(Provider<DispatchingAndroidInjector> androidInjectorProvider, Provider<PillionApi> pillionApiProvider, Provider<GhostPartnerApi> ghostPartnerApiProvider, Provider<MapApi> mapApiProvider, Provider<Analytics> analyticsProvider) {
        return new RideChargesFragment_MembersInjector(androidInjectorProvider, pillionApiProvider, ghostPartnerApiProvider, mapApiProvider, analyticsProvider);
    }

    public void injectMembers(Object instance) {
        // The raw MembersInjector passes Object, so an argument that is not a RideChargesFragment
        // fails with ClassCastException at this cast.
        injectMembers((RideChargesFragment) instance);
    }

    public void injectMembers(RideChargesFragment instance) {
        // The base class's Android injector is set before any of the fragment's own fields.
        dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        injectPillionApi(instance, this.pillionApiProvider.get());
        injectGhostPartnerApi(instance, this.ghostPartnerApiProvider.get());
        injectMapApi(instance, this.mapApiProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
    }

    public static void injectAnalytics(RideChargesFragment instance, Analytics analytics) {
        // These direct writes require the fragment's fields to be non-private and reachable from
        // this package.
        instance.analytics = analytics;
    }

    public static void injectGhostPartnerApi(RideChargesFragment instance, GhostPartnerApi ghostPartnerApi) {
        instance.ghostPartnerApi = ghostPartnerApi;
    }

    public static void injectMapApi(RideChargesFragment instance, MapApi mapApi) {
        instance.mapApi = mapApi;
    }

    public static void injectPillionApi(RideChargesFragment instance, PillionApi pillionApi) {
        instance.pillionApi = pillionApi;
    }
}

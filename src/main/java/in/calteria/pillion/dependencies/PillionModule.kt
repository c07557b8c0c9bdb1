/*
 * Builds the ride-booking network clients and helper drivers, each method wiring its value from
 * the injected OkHttp client, call adapter factory, context or schedulers. Every client except the
 * maps one parses JSON through a Gson that carries a custom PillionPricing deserializer. The
 * pending-payments API and repository are bound under the "pillion" qualifier, and the booking
 * driver receives that qualified repository together with PillionApi. The only state is the two
 * base URLs captured when the module is created.
 */
package `in`.calteria.pillion.dependencies

import android.content.Context

import com.calteria.utils.BaseUrlProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import `in`.calteria.paymentblocker.data.PendingPaymentsAPI
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.paymentblocker.di.PendingPaymentsModule
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.MixpanelAnalytics
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.pillion.bookmyride.PillionEspressoApi
import `in`.calteria.pillion.bookmyride.driver.GooglePlacesDriver
import `in`.calteria.pillion.bookmyride.driver.LegacyServiceabilityDriver
import `in`.calteria.pillion.bookmyride.driver.PlacesDriver
import `in`.calteria.pillion.bookmyride.driver.ServiceabilityDriver
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import `in`.calteria.pillion.location.LocationDriver
import `in`.calteria.pillion.location.PlayServicesLocationDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionBookingDriver
import `in`.calteria.pillion.network.MapApi
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.network.adapter.PillionPricing
import `in`.calteria.pillion.network.adapter.PricingResponseDeserializer

import okhttp3.OkHttpClient

import javax.inject.Named

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PillionModule {

    companion object {
        /**
         * Qualifier name; the literal on pendingPaymentAPI must equal it so the qualified
         * parameters below resolve to that binding.
         */
        private const val PILLION_TAG = "pillion"
    }

    /**
     * Both base URLs come from the same provider and are captured once here, so clients built
     * later keep these values even if the provider would return something else.
     */
    private val pillionApiBaseUrl: String = BaseUrlProvider.getBaseUrl()
    private val espressoApiBaseUrl: String = BaseUrlProvider.getBaseUrl()

    fun locationDriver(context: Context): LocationDriver = PlayServicesLocationDriver(context)

    /**
     * Builds a fresh converter on every call, so each client gets its own Gson; the deserializer
     * is given a separate plain Gson with no PillionPricing adapter registered.
     */
    private fun getPillionConverter(): Converter.Factory {
        return GsonConverterFactory.create(
            GsonBuilder()
                .registerTypeAdapter(PillionPricing::class.java, PricingResponseDeserializer(Gson()))
                .create()
        )
    }

    @Named("pillion")
    fun pendingPaymentAPI(okHttpClient: OkHttpClient): PendingPaymentsAPI {
        // Delegates to PendingPaymentsModule but passes the pillion converter, so payment
        // responses containing PillionPricing go through the custom deserializer.
        return PendingPaymentsModule().pendingPaymentsAPI(okHttpClient, getPillionConverter())
    }

    @Named(PILLION_TAG)
    fun pendingPaymentRepository(@Named(PILLION_TAG) paymentsAPI: PendingPaymentsAPI): PendingPaymentsRepository {
        return PendingPaymentsModule().pendingPaymentsRepository(paymentsAPI)
    }

    /**
     * Uses the pillion base URL and converter; the injected call adapter factory decides how the
     * interface's return types are adapted.
     */
    fun pillionApi(
        okHttpClient: OkHttpClient,
        rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory
    ): PillionApi = Retrofit.Builder()
        .baseUrl(pillionApiBaseUrl)
        .addConverterFactory(getPillionConverter())
        .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
        .client(okHttpClient)
        .build()
        .create(PillionApi::class.java)

    /**
     * Same setup as pillionApi except for the espresso base URL field.
     */
    fun pillionEspressoApi(
        okHttpClient: OkHttpClient,
        rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory
    ): PillionEspressoApi = Retrofit.Builder()
        .baseUrl(espressoApiBaseUrl)
        .addConverterFactory(getPillionConverter())
        .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
        .client(okHttpClient)
        .build()
        .create(PillionEspressoApi::class.java)

    fun serviceabilityDriver(context: Context, schedulersProvider: SchedulersProvider): ServiceabilityDriver {
        return LegacyServiceabilityDriver(context, schedulersProvider)
    }

    fun analytics(): Analytics = MixpanelAnalytics()

    /**
     * Shares PillionApi's base URL and converter but builds a separate Retrofit instance.
     */
    fun ghostPartnerApi(
        okHttpClient: OkHttpClient,
        rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory
    ): GhostPartnerApi = Retrofit.Builder()
        .baseUrl(pillionApiBaseUrl)
        .addConverterFactory(getPillionConverter())
        .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
        .client(okHttpClient)
        .build()
        .create(GhostPartnerApi::class.java)

    /**
     * The repository must be the pillion-qualified one so its API parses with the pillion
     * converter.
     */
    fun pillionBookingDriver(
        pillionApi: PillionApi,
        @Named(PILLION_TAG) pendingPaymentsRepository: PendingPaymentsRepository
    ): PillionBookingDriver =
        PillionBookingDriver(pillionApi, pendingPaymentsRepository)

    fun placesDriver(context: Context, schedulersProvider: SchedulersProvider): PlacesDriver =
        GooglePlacesDriver(context, schedulersProvider)

    /**
     * Targets the Google Maps web host with a plain Gson converter, so PillionPricing gets no
     * custom handling here.
     */
    fun mapApi(
        okHttpClient: OkHttpClient,
        rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory
    ): MapApi = Retrofit.Builder()
        .baseUrl("https://maps.googleapis.com")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
        .client(okHttpClient)
        .build()
        .create(MapApi::class.java)
}

/*
 * Builds the Retrofit APIs that sync traffic uses, and the OrderTrackingApiSource that receives
 * them along with the widget, order, runner and tracking repositories. Each API provider goes
 * through the private retrofit helper, so every API gets its own Retrofit bound to the client and
 * converter factory passed in. Nothing is cached here; calling a provider twice builds a second
 * instance.
 */
package app.widgets.di

import app.ordertracking.OrderTrackingApiSource
import app.welvozo.WidgetsApiSource
import app.widgets.repository.WidgetsRepository
import com.calteria.utils.BaseUrlProvider
import `in`.calteria.pillion.network.PillionSyncApi
import `in`.calteria.revampedorderdetails.api.OrderDetailsApi
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.RunnerRepository
import `in`.calteria.revampedtasktracking.data.api.ConfirmItemsApi
import `in`.calteria.revampedtasktracking.data.api.TaskTrackingAPI
import `in`.calteria.revampedtasktracking.data.datasource.TrackEtaCardRepository
import `in`.calteria.revampedtasktracking.data.datasource.TrackInfoRepository
import `in`.core.welvozo.api.SyncApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The APIs that live updates (pusher packets) are synced through, and the source that brings
 * them together with the stored widgets, orders and tracking data.
 */
class SyncPusherModule {

    /**
     * Every dependency comes from the caller; this method only forwards them to the constructor.
     */
    fun provideWidgetsViewModel(
        widgetsRepository: WidgetsRepository,
        widgetsApi: WidgetsApiSource,
        trackInfoRepository: TrackInfoRepository,
        etaCardRepository: TrackEtaCardRepository,
        orderRepository: OrderRepository,
        runnerRepo: RunnerRepository,
        syncApi: SyncApi,
        pillionSyncApi: PillionSyncApi,
        orderDetailsApi: OrderDetailsApi,
        taskTrackingApi: TaskTrackingAPI,
        confirmItemsApi: ConfirmItemsApi
    ): OrderTrackingApiSource {
        // A new source is built on every call.
        return OrderTrackingApiSource(
            widgetsRepository,
            widgetsApi,
            trackInfoRepository,
            etaCardRepository,
            orderRepository,
            runnerRepo,
            syncApi,
            pillionSyncApi,
            orderDetailsApi,
            taskTrackingApi,
            confirmItemsApi
        )
    }

    fun provideSyncApi(httpClient: OkHttpClient, converterFactory: Converter.Factory): SyncApi {
        // SyncApi calls go through the given client and are decoded by the given converter
        // factory.
        return retrofit(httpClient, converterFactory).create(SyncApi::class.java)
    }

    fun providePillionSyncApi(httpClient: OkHttpClient, converterFactory: Converter.Factory): PillionSyncApi {
        // Same host and client as SyncApi, but built on a separate Retrofit instance.
        return retrofit(httpClient, converterFactory).create(PillionSyncApi::class.java)
    }

    fun provideConfirmItemsApi(httpClient: OkHttpClient, converterFactory: Converter.Factory): ConfirmItemsApi {
        return retrofit(httpClient, converterFactory).create(ConfirmItemsApi::class.java)
    }

    /**
     * The base URL is read on each call, so an API built earlier keeps its old host.
     */
    private fun retrofit(httpClient: OkHttpClient, converterFactory: Converter.Factory): Retrofit {
        // No call adapter factory is added, so these APIs rely on Retrofit's built-in return types
        // such as Call or suspend functions.
        return Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
    }
}

/*
 * Builds the delivery-slot dependencies by hand: a Retrofit client for the slots API, a repository
 * that wraps that API, and a coroutine context provider. Each call creates a new instance, so
 * callers must keep and reuse what they need.
 */
package `in`.calteria.checkout.delayeddelivery.di

import com.calteria.utils.BaseUrlProvider
import coroutines.CoroutineContextProvider
import `in`.calteria.checkout.delayeddelivery.api.DeliverySlotsApi
import `in`.calteria.checkout.delayeddelivery.repository.DeliverySlotRepository
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class DelayedDeliveryModule {

    /**
     * Read from BaseUrlProvider on the first API build only, then reused for every later build.
     */
    private val baseUrl: String by lazy { BaseUrlProvider.getBaseUrl() }

    fun deliverySlotsApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory
    ): DeliverySlotsApi {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(DeliverySlotsApi::class.java)
    }

    fun provideDeliverySlotRepository(deliverySlotsApi: DeliverySlotsApi): DeliverySlotRepository {
        return DeliverySlotRepository(deliverySlotsApi)
    }

    fun providesCoroutineContextProvider(): CoroutineContextProvider {
        return CoroutineContextProvider()
    }
}

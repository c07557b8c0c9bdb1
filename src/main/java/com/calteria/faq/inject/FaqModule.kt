/*
 * Supplies singleton FAQ networking objects: a Gson converter with a custom FaqResponse
 * deserializer, a Retrofit FaqApi using the injected OkHttp client and Rx call adapter, and an
 * analytics driver.
 */
package com.calteria.faq.inject

import com.calteria.faq.faqoptions.drivers.FaqAnalyticsDriver
import com.calteria.faq.http.FaqApi
import com.calteria.faq.http.FaqResponse
import com.calteria.faq.http.FaqResponseDeserializer
import com.calteria.utils.BaseUrlProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FaqModule {

    @Singleton
    fun converterFactory(): Converter.Factory {
        // The deserializer receives a fresh default Gson that lacks this FaqResponse registration.
        return GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(FaqResponse::class.java, FaqResponseDeserializer(Gson()))
            .create())
    }

    @Singleton
    fun faqApi(
        rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory,
        okHttpClient: OkHttpClient,
    ): FaqApi = Retrofit.Builder()
        .baseUrl(BaseUrlProvider.getBaseUrl())
        .client(okHttpClient)
        .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
        .addConverterFactory(converterFactory())
        .build()
        .create(FaqApi::class.java)

    @Singleton
    fun analyticsDriver(): FaqAnalyticsDriver = object : FaqAnalyticsDriver {
        override fun logCta(
            context: String,
            selectedReason: String,
            selectedReasonIndex: String,
            taskId: String,
        ) {
        }
    }
}

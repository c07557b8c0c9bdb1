package com.calteria.payment.v2.di

import com.calteria.payment.PayPageApi
import com.calteria.utils.BaseUrlProvider
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Builds the payment page API for PaymentComponent. Its calls return Rx types, so the Rx call
 * adapter is added; PaymentPageViewModel picks the schedulers itself.
 */
class PaymentPageModule {

    fun providePayPageApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory
    ): PayPageApi {
        return Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(PayPageApi::class.java)
    }
}

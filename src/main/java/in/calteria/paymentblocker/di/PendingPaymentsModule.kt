/*
 * Builds the network client and repository for pending payments. pendingPaymentsAPI combines the
 * supplied OkHttp client and converter factory into a Retrofit implementation of
 * PendingPaymentsAPI. pendingPaymentsRepository passes that instance to
 * PendingPaymentRepositoryImpl.
 */
package `in`.calteria.paymentblocker.di

import com.calteria.utils.BaseUrlProvider
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.paymentblocker.data.PendingPaymentRepositoryImpl
import `in`.calteria.paymentblocker.data.PendingPaymentsAPI
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class PendingPaymentsModule {

    /**
     * Read once when the module is constructed, so every API this instance builds uses the same
     * base URL.
     */
    private val baseUrl: String = BaseUrlProvider.getBaseUrl()

    @ActivityScope
    fun pendingPaymentsAPI(okHttpClient: OkHttpClient, factory: Converter.Factory): PendingPaymentsAPI {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(PendingPaymentsAPI::class.java)
    }

    @ActivityScope
    fun pendingPaymentsRepository(pendingPaymentsAPI: PendingPaymentsAPI): PendingPaymentsRepository {
        return PendingPaymentRepositoryImpl(pendingPaymentsAPI)
    }
}

/*
 * Builds a Retrofit client for PartnerTrackingApi from the partner-tracking base URL, the caller's
 * OkHttp client and converter factory, and an Rx call adapter that uses the default schedulers.
 */
package partner.tracking

import com.calteria.partnerTracking.network.PartnerTrackingApi
import com.calteria.utils.BaseUrlProvider
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class PartnerTrackingServiceProvider {
    /**
     * Read once, when the provider is constructed.
     */
    val baseUrl: String = BaseUrlProvider.getPartnerTrackingBaseUrl()

    fun createPartnerTrackingApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory
    ): PartnerTrackingApi {
        // Each call builds a new Retrofit instance.
        return Retrofit.Builder().baseUrl(baseUrl)
            .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create<PartnerTrackingApi>(PartnerTrackingApi::class.java)
    }
}

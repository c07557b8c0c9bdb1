/*
 * Builds the Retrofit client for the coupon listing API and wraps it in a repository. The caller
 * supplies the OkHttp client and converter, and the base URL is read once when the module is
 * created.
 */
package `in`.calteria.couponCode

import com.calteria.utils.BaseUrlProvider
import `in`.calteria.couponCode.model.CouponListingApi
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class CouponListingModule {

    private val baseUrl = BaseUrlProvider.getBaseUrl()

    fun provideCouponListingApi(okHttpClient: OkHttpClient, factory: Converter.Factory)
            : CouponListingApi {

        // Calls are adapted through RxSchedulersCallAdapterFactory, which is why the repository's
        // methods return Single.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(CouponListingApi::class.java)
    }

    fun provideCouponListingRepository(couponListingApi: CouponListingApi): CouponListingRepository {
        return CouponListingRepository(couponListingApi)
    }
}

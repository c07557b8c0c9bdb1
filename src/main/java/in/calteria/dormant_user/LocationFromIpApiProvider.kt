/*
 * Builds a Retrofit client for LocationFromIpApi against the base URL from BaseUrlProvider. It
 * uses NetworkModule's OkHttp client, a Moshi converter and an Rx call adapter with the default
 * schedulers. Every call creates a fresh NetworkModule and Retrofit instance.
 */
package `in`.calteria.dormant_user

import com.calteria.activities.ChatApplication
import com.calteria.utils.AppInfoHelper
import com.calteria.utils.BaseUrlProvider
import `in`.calteria.di.NetworkModule
import `in`.calteria.dormant_user.api.LocationFromIpApi
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import retrofit2.Retrofit

object LocationFromIpApiProvider {
  /**
   * Read once when the object is first initialized, so later changes to the base URL are not seen.
   */
  private val ESPRESSO_BASE_URL = BaseUrlProvider.getBaseUrl()
  fun provideLocationFromIpApi(): LocationFromIpApi {
    val module = NetworkModule()
    val okClient = module.okHttpClient()
    return Retrofit.Builder()
      .baseUrl(ESPRESSO_BASE_URL)
      .addConverterFactory(module.provideConverterFactory(module.moshi {
        AppInfoHelper.getFraudDetectionJson(ChatApplication.getInstance())
      }))
      .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
      .client(okClient)
      .build().create(LocationFromIpApi::class.java)
  }
}

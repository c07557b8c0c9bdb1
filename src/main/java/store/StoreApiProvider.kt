/*
 * Builds the store screen's messenger and SKU Retrofit clients on an OkHttp client the caller
 * supplies, each with the same Rx schedulers call adapter and a Gson converter. Both base URLs are
 * the same server base URL, read once when the companion is initialised, and only the SKU URL is
 * exposed to callers.
 */
package store

import com.calteria.store.http.StoreScreenMessengerAPI
import com.calteria.store.http.StoreScreenSKUAPI
import com.calteria.utils.BaseUrlProvider
import okhttp3.OkHttpClient
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StoreApiProvider {

  fun createMessengerApi(okHttpClient: OkHttpClient): StoreScreenMessengerAPI {
    return Retrofit.Builder()
      .baseUrl(messengerBaseUrl)
      .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
      .addConverterFactory(GsonConverterFactory.create())
      .client(okHttpClient)
      .build()
      .create(StoreScreenMessengerAPI::class.java)
  }

  fun createSkuApi(okHttpClient: OkHttpClient): StoreScreenSKUAPI {
    return Retrofit.Builder()
      .baseUrl(skuBaseUrl)
      .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
      .addConverterFactory(GsonConverterFactory.create())
      .client(okHttpClient)
      .build()
      .create(StoreScreenSKUAPI::class.java)
  }

  companion object {
    /**
     * Kept in a val, so a later change to the server base URL is not seen by clients built
     * afterwards.
     */
    private val messengerBaseUrl: String = BaseUrlProvider.getServerBaseUrl()
    private val skuBaseUrl: String = BaseUrlProvider.getServerBaseUrl()

    fun getSkuBaseUrl(): String {
      return skuBaseUrl
    }
  }
}

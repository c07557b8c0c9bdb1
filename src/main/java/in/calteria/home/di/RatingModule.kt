/*
 * Creates the Retrofit RatingApi against the base URL given at construction, with the caller's
 * OkHttp client and converter and an Rx schedulers call adapter.
 */
package `in`.calteria.home.di

import okhttp3.OkHttpClient
import `in`.calteria.home.http.RatingApi
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import retrofit2.Converter
import retrofit2.Retrofit

class RatingModule(private val baseUrl: String) {

  /**
   * Each call builds a fresh Retrofit instance and API proxy; nothing is cached between calls.
   */
  fun ratingApi(okHttpClient: OkHttpClient, factory: Converter.Factory): RatingApi {
    return Retrofit.Builder().baseUrl(baseUrl)
      .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
      .addConverterFactory(factory).client(okHttpClient).build().create(RatingApi::class.java)
  }
}

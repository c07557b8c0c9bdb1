/*
 * Builds the three Retrofit service interfaces this activity scope uses, all sharing the injected
 * OkHttpClient and an Rx call adapter that applies DefaultSchedulersProvider. Only OtherFormApi
 * uses the injected Converter.Factory; the other two each get a fresh Gson converter. All three
 * base URLs come from the same BaseUrlProvider call, read once in the companion object.
 */
package `in`.calteria.revampedothers.di

import com.calteria.utils.BaseUrlProvider
import dagger.Module
import dagger.Provides
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.revampedothers.http.OtherFormApi
import `in`.calteria.revampedothers.http.OthersTaskApi
import `in`.calteria.revampedothers.http.OthersTaskRevampApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class OtherDynamicFormModule {

  @Provides
  @ActivityScope
  fun othersDynamicFormApi(
    okHttpClient: OkHttpClient,
    factory: Converter.Factory,
  ): OtherFormApi {
    // Retrofit rejects a base URL whose path does not end in '/', so BaseUrlProvider must return
    // one in that form or build() throws.
    return Retrofit.Builder()
      .baseUrl(BASE_URL)
      .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
      .addConverterFactory(factory)
      .client(okHttpClient)
      .build()
      .create(OtherFormApi::class.java)
  }

  @Provides
  @ActivityScope
  fun othersNewFinalConfirmationApi(okHttpClient: OkHttpClient): OthersTaskRevampApi {
    // Gson is fixed here rather than the injected factory, so this API's bodies are parsed by Gson
    // whatever converter the graph provides.
    return Retrofit.Builder()
      .baseUrl(FINAL_CONFIRMATION_URL)
      .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
      .addConverterFactory(GsonConverterFactory.create())
      .client(okHttpClient)
      .build()
      .create(OthersTaskRevampApi::class.java)
  }

  @Provides
  @ActivityScope
  fun othersTaskApi(okHttpClient: OkHttpClient): OthersTaskApi {
    return Retrofit.Builder()
      .baseUrl(MESSENGER_URL)
      .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
      .addConverterFactory(GsonConverterFactory.create())
      .client(okHttpClient)
      .build()
      .create(OthersTaskApi::class.java)
  }

  companion object {
    /**
     * These values are computed once, when the companion is first initialized, so a later change
     * in what BaseUrlProvider returns does not reach these APIs.
     */
    val BASE_URL: String = BaseUrlProvider.getServerBaseUrl()
    val MESSENGER_URL: String = BaseUrlProvider.getServerBaseUrl()
    val FINAL_CONFIRMATION_URL: String = BaseUrlProvider.getServerBaseUrl()
  }
}

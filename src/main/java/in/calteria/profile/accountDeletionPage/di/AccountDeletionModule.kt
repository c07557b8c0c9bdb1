/*
 * Creates the AccountDeletionApi for the account deletion screen by combining the base URL given
 * at construction with an OkHttpClient and converter factory from the caller.
 */
package `in`.calteria.profile.accountDeletionPage.di

import okhttp3.OkHttpClient

import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.profile.accountDeletionPage.network.AccountDeletionApi

import retrofit2.Converter
import retrofit2.Retrofit

class AccountDeletionModule(private val baseUrl: String) {

  @ActivityScope
  fun accountDeletionApi(
      okHttpClient: OkHttpClient,
      factory: Converter.Factory
  ): AccountDeletionApi {
    // Each call builds a new Retrofit instance, and Retrofit.Builder throws here if baseUrl cannot
    // be parsed.
    return Retrofit.Builder().baseUrl(baseUrl)
        .addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
        .addConverterFactory(factory)
        .client(okHttpClient)
        .build()
        .create(AccountDeletionApi::class.java)
  }
}

/*
 * Supplies the settings API once per activity scope. It derives a new builder from the injected
 * Retrofit, adds the Rx call adapter factory and creates the interface, so the shared Retrofit
 * instance keeps its own setup.
 */
package `in`.calteria.profile.accountSettingsPage.di

import dagger.Module
import dagger.Provides
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.profile.accountSettingsPage.api.AccountSettingsAPI
import retrofit2.Retrofit

@Module
class AccountSettingsModule {

  @Provides
  @ActivityScope
  fun accountSettingsApi(
    retrofit: Retrofit, callAdapter: RxSchedulersCallAdapterFactory
  ): AccountSettingsAPI {
    val apiService = retrofit.newBuilder()
      .addCallAdapterFactory(callAdapter)
      .build()
      .create(AccountSettingsAPI::class.java)
    return apiService
  }
}

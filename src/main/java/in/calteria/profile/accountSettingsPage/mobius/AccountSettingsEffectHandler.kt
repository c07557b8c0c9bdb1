/*
 * Turns effects from the settings loop into work. A fetch effect calls the listing API and maps
 * the reply to a success or failure event. A selection effect calls the navigator on the UI
 * scheduler and emits no event.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.profile.accountSettingsPage.api.AccountSettingsAPI
import io.reactivex.ObservableTransformer
import logging.CrashlyticsLogger

class AccountSettingsEffectHandler {

  fun createEffectHandler(
    accountSettingsApiService: AccountSettingsAPI, navigator: Navigator,
    scheduler: SchedulersProvider
  ): ObservableTransformer<AccountSettingsEffect, AccountSettingsEvent> {

    return RxMobius.subtypeEffectHandler<AccountSettingsEffect, AccountSettingsEvent>()
      .addTransformer(
        FetchAccountSettingsPageEffect::class.java,
        fetchAccountSettingsPage(accountSettingsApiService)
      )
      .addConsumer(
        SettingsSelectedEffect::class.java,
        { navigator.navigateToNextScreen(it.data) },
        scheduler.ui
      )
      .build()
  }

  private fun fetchAccountSettingsPage(api: AccountSettingsAPI):
    ObservableTransformer<FetchAccountSettingsPageEffect, AccountSettingsEvent> {

    return ObservableTransformer {
      // flatMapSingle runs each fetch on its own, so a retry fired while an earlier request is
      // pending gives two result events.
      it.flatMapSingle {
        api.getAccountSettingsListing()
          .map {
            // A reply without data counts as a failure, so update logic sees success only with a
            // populated response.
            when (it.data != null) {
              true -> ApiSuccessEvent(it)
              else -> ApiFailureEvent(Throwable("Something went wrong."))
            }
          }
          .doOnError { exception ->
            CrashlyticsLogger.recordError(exception)
          }
          .onErrorReturn { error ->
            ApiFailureEvent(error)
          }
      }
    }
  }
}

/*
 * Turns account deletion effects into work. A fetch effect runs the page request and maps the
 * result back into a success or failure event. A reason-selected effect only navigates, on the UI
 * scheduler, and emits no event. Request errors are logged and turned into failure events, so the
 * effect stream keeps running.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

import com.spotify.mobius.rx2.RxMobius

import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.profile.accountDeletionPage.network.AccountDeletionApi

import logging.CrashlyticsLogger

import io.reactivex.ObservableTransformer

class AccountDeletionEffectHandler {

  fun createEffectHandler(
      accountDeletionApiService: AccountDeletionApi,
      navigator: AccountDeletionNavigator,
      scheduler: SchedulersProvider
  ): ObservableTransformer<AccountDeletionEffect, AccountDeletionEvent> {
    return RxMobius.subtypeEffectHandler<AccountDeletionEffect, AccountDeletionEvent>()
        .addTransformer(
            FetchAccountDeletionPageEffect::class.java,
            accountDeletionApiService.fetchAccountDeletionPage()
        )
        .addConsumer(
            ReasonSelectedEffect::class.java,
            {
              navigator.navigateToNextScreen(it.reason, it.popupData)
            },
            scheduler.ui
        )
        .build()
  }

  private fun AccountDeletionApi.fetchAccountDeletionPage()
      : ObservableTransformer<FetchAccountDeletionPageEffect, AccountDeletionEvent> =
      ObservableTransformer { effects ->
        effects
            .flatMapSingle {
              // Each fetch effect starts its own request, and flatMapSingle lets a retry run while
              // an earlier request is still pending.
              getAccountDeletionPage("DELETE_ACCOUNT")
                  .map {
                    // A response with null data also counts as a failure, but it gets a new
                    // Throwable and is not logged to Crashlytics.
                    if (it.data != null)
                      ApiSuccessEvent(it)
                    else ApiFailureEvent(Throwable("Something went wrong."))
                  }
                  .doOnError { CrashlyticsLogger.recordThrowable(it) }
                  .onErrorReturn(::ApiFailureEvent)
            }
      }
}

/*
 * Builds the Mobius effect handler that turns page-fetch effects into cash page events. Only
 * FetchCalteriaCashPageEffect is routed, to a transformer that calls the API with the effect's
 * optional coordinates. It maps the response into a success event, and logs any error before
 * turning it into a failed event.
 */
package `in`.calteria.dunzocashpage.referral

import com.spotify.mobius.rx2.RxMobius
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import logging.AppLogger

object CalteriaCashEffectHandler {
  fun createEffectHandler(
    calteriaCashApi: CalteriaCashApi,
    isGuestMode: Boolean
  ): ObservableTransformer<CalteriaCashPageEffect, CalteriaCashEvent> {

    return RxMobius.subtypeEffectHandler<CalteriaCashPageEffect, CalteriaCashEvent>()
      .addTransformer(
        FetchCalteriaCashPageEffect::class.java,
        apiEffectHandler(calteriaCashApi, isGuestMode)
      )
      .build()
  }

  // Guests never hit the API; they get a failed event right away.
  private fun apiEffectHandler(
    api: CalteriaCashApi,
    isGuestMode: Boolean
  ): ObservableTransformer<FetchCalteriaCashPageEffect, CalteriaCashEvent> {
    return ObservableTransformer {
      if (isGuestMode.not()) {
        // Errors are handled inside each per-effect Single, so a failed request becomes a failed
        // event without ending the effect stream; requests for several effects may run at once.
        it.flatMapSingle { effect ->
          api.fetchCalteriaCashPage(effect.location?.latitude, effect.location?.longitude)
            .map<CalteriaCashEvent> {
              run{
                val records : List<CalteriaCashPageWidget> = it.calteriaCashCards
                CalteriaCashFetchSucceededEvent(
                it.statusBarColor,
                records,
                it.userType,
                it.contactsPage)
              }
            }
            .doOnError(AppLogger::e)
            .onErrorReturn { CalteriaCashFetchFailedEvent }
        }
      } else Observable.fromCallable { CalteriaCashFetchFailedEvent }
    }
  }
}

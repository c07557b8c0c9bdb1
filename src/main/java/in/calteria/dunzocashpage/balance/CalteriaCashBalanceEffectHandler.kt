/*
 * Turns effects into user-action calls: each TncClickedEffect passes its TnCPage to openTncPage on
 * the ui scheduler. As a consumer, it feeds no event back into the loop.
 */
package `in`.calteria.dunzocashpage.balance

import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.ObservableTransformer

object CalteriaCashBalanceEffectHandler {
    fun create(calteriaCashBalanceUserAction: CalteriaCashBalanceUserAction, schedulersProvider: SchedulersProvider): ObservableTransformer<CalteriaCashBalanceEffect, CalteriaCashBalanceEvent> {
        return RxMobius.subtypeEffectHandler<CalteriaCashBalanceEffect, CalteriaCashBalanceEvent>()
                .addConsumer(TncClickedEffect::class.java, { calteriaCashBalanceUserAction.openTncPage(it.tnCPage) }, schedulersProvider.ui)
                .build()
    }
}

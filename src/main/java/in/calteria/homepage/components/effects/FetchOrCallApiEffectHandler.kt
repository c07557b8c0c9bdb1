/*
 * On each subscription, decides whether home can call its API directly or must first fetch the
 * location. The choice depends on whether the effect carries a current pickup.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.app.IPlatformReferenceIdProvider
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.components.CallApiEvent
import `in`.calteria.homepage.components.FetchLocationEvent
import `in`.calteria.homepage.components.FetchLocationOrCallApi
import `in`.calteria.homepage.components.HomeEvent
import io.reactivex.ObservableSource

internal class FetchOrCallApiEffectHandler(private val homeUtil: HomeUtil, private val platformReferenceIdProviderClient: IPlatformReferenceIdProvider) : Function1<FetchLocationOrCallApi, ObservableSource<HomeEvent>> {
    override fun invoke(effect: FetchLocationOrCallApi): ObservableSource<HomeEvent> {
        return ObservableSource<HomeEvent> {
            // With a pickup, one CallApiEvent is emitted. Without one, FetchLocationEvent carries
            // only the GPS flag on.
            if (effect.currentPickup.isNotNull())
                // Besides the GPS flag, CallApiEvent gets the literal 1, null, the launch session
                // id from HomeUtil, and a platform reference id requested with the key
                // "home_page_load".
                it.onNext(
                    CallApiEvent(
                        effect.isGpsOn,
                        1,
                        null,
                        homeUtil.launchSessionId,
                        platformReferenceIdProviderClient.getPlatformReferenceId(
                            "home_page_load"
                        )
                    )
                )
            else
                it.onNext(FetchLocationEvent(effect.isGpsOn))
        }
    }
}

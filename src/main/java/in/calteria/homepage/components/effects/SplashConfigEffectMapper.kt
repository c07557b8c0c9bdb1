/*
 * Maps a SplashConfigApiEffect to an observable whose subscription launches a coroutine in the
 * supplied scope to fetch splash configuration for the effect's area and city ids.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.SplashConfigApiEffect
import `in`.calteria.homepage.repository.HomeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.ObservableSource

class SplashConfigEffectMapper(
    private val coroutineScope: CoroutineScope,
    private val homeRepository: HomeRepository
) :
    Function1<SplashConfigApiEffect, ObservableSource<in Any>> {
    override fun invoke(effect: SplashConfigApiEffect): ObservableSource<Any> {
        // Starts the fetch in the given scope; no event is emitted downstream.
        return ObservableSource {
            // The job belongs to coroutineScope, not to the Rx subscription, so cancelling the
            // scope stops it and every new subscription launches another fetch.
            coroutineScope.launch {
                homeRepository.getSplashConfigData(
                    areaId = effect.areaId,
                    cityId = effect.cityId
                )
            }
        }
    }
}

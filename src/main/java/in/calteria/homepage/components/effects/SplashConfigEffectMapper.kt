package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.SplashConfigApiEffect
import `in`.calteria.homepage.repository.HomeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pf.q_2

class SplashConfigEffectMapper(
    private val coroutineScope: CoroutineScope,
    private val homeRepository: HomeRepository
) :
    Function1<SplashConfigApiEffect, q_2<in Any>> {
    override fun invoke(effect: SplashConfigApiEffect): q_2<Any> {
        // Starts the fetch in the given scope; no event is emitted downstream.
        return q_2 {
            // The launched job is neither kept nor awaited; the fetch runs inside coroutineScope,
            // is cancelled with it, and its result is discarded.
            coroutineScope.launch {
                homeRepository.getSplashConfigData(
                    areaId = effect.areaId,
                    cityId = effect.cityId
                )
            }
        }
    }
}

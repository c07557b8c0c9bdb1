package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.revampedtasktracking.viewmodel.FetchTaskTrackingEffect
import kotlinx.coroutines.runBlocking
import io.reactivex.SingleSource

class FetchTaskDataTransformerEffect(private val handler: TaskTrackingEffectHandler)
  : (FetchTaskTrackingEffect) -> SingleSource {

  override fun invoke(effect: FetchTaskTrackingEffect): SingleSource {
    // Blocks the calling thread until fetchTaskData returns, because invoke must hand back a SingleSource
    // directly.
    return runBlocking { fetchTaskData(handler, effect) }
  }
}

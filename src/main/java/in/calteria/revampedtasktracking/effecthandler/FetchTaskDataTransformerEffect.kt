package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.revampedtasktracking.viewmodel.FetchTaskTrackingEffect
import kotlinx.coroutines.runBlocking
import pf.y_2

class FetchTaskDataTransformerEffect(private val handler: TaskTrackingEffectHandler)
  : (FetchTaskTrackingEffect) -> y_2 {

  override fun invoke(effect: FetchTaskTrackingEffect): y_2 {
    // Blocks the calling thread until fetchTaskData returns, because invoke must hand back a y_2
    // directly.
    return runBlocking { fetchTaskData(handler, effect) }
  }
}

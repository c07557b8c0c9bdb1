package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.revampedtasktracking.viewmodel.FetchTaskTrackingEffect
import kotlinx.coroutines.runBlocking
import io.reactivex.SingleSource
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent

class FetchTaskDataTransformerEffect(private val handler: TaskTrackingEffectHandler)
  : (FetchTaskTrackingEffect) -> SingleSource<out TaskEvent> {

  override fun invoke(effect: FetchTaskTrackingEffect): SingleSource<out TaskEvent> {
    // Blocks the calling thread until fetchTaskData returns, because invoke must hand back a SingleSource
    // directly.
    return runBlocking { fetchTaskDataTransformer(handler, effect).singleOrError() }
  }
}

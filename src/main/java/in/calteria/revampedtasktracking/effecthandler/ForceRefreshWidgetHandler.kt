package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.revampedtasktracking.viewmodel.ForceRefreshWidgetEffect
import kotlinx.coroutines.runBlocking
import pf.q_2

class ForceRefreshWidgetHandler(
  private val handler: TaskTrackingEffectHandler
) : (ForceRefreshWidgetEffect) -> q_2 {
  override fun invoke(effect: ForceRefreshWidgetEffect): q_2 {
    // Each callback run blocks its thread until forceRefreshWidget completes the emitter.
    return q_2 { emitter ->
      runBlocking {
        forceRefreshWidget(handler, effect, emitter)
      }
    }
  }
}

/*
 * Wraps forceRefreshWidget in an ObservableSource, so each subscription blocks on its own run with
 * the shared handler, and the subscriber receives whatever that run emits.
 */
package `in`.calteria.revampedtasktracking.effecthandler

import `in`.calteria.revampedtasktracking.viewmodel.ForceRefreshWidgetEffect
import kotlinx.coroutines.runBlocking
import io.reactivex.ObservableSource
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent

class ForceRefreshWidgetHandler(
  private val handler: TaskTrackingEffectHandler
) : (ForceRefreshWidgetEffect) -> ObservableSource<TaskEvent> {
  override fun invoke(effect: ForceRefreshWidgetEffect): ObservableSource<TaskEvent> {
    return ObservableSource { emitter ->
      runBlocking {
        forceRefreshWidget(handler, effect, emitter)
      }
    }
  }
}

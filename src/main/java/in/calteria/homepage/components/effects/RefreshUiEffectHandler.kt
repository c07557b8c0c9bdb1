package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.FetchActiveOrdersEvent
import pf.q_2
import xd.TaskTrackingEffect

/**
 * The effect's contents are ignored: every effect yields one active-orders fetch, then completes.
 */
internal object RefreshUiEffectHandler: (TaskTrackingEffect) -> q_2<Event> {
  override fun invoke(effect: TaskTrackingEffect): q_2<Event> = q_2<Event> { emitter ->
    emitter.onNext(FetchActiveOrdersEvent)
    emitter.onComplete()
  }
}

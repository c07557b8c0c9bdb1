package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.HomeEvent as Event
import `in`.calteria.homepage.components.FetchActiveOrdersEvent
import io.reactivex.ObservableSource
import effects.TaskTrackingEffect

/**
 * The effect's contents are ignored: every effect yields one active-orders fetch, then completes.
 */
internal object RefreshUiEffectHandler: (TaskTrackingEffect) -> ObservableSource<Event> {
  override fun invoke(effect: TaskTrackingEffect): ObservableSource<Event> = ObservableSource<Event> { emitter ->
    emitter.onNext(FetchActiveOrdersEvent)
    emitter.onComplete()
  }
}

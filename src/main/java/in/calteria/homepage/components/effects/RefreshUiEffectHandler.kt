/*
 * Maps every RefreshEffect to one FetchActiveOrdersEvent followed by completion, without reading
 * the effect's contents.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.HomeEvent as Event
import `in`.calteria.homepage.components.FetchActiveOrdersEvent
import io.reactivex.ObservableSource
import effects.RefreshEffect

internal object RefreshUiEffectHandler: (RefreshEffect) -> ObservableSource<Event> {
  override fun invoke(effect: RefreshEffect): ObservableSource<Event> = ObservableSource<Event> { emitter ->
    emitter.onNext(FetchActiveOrdersEvent)
    emitter.onComplete()
  }
}

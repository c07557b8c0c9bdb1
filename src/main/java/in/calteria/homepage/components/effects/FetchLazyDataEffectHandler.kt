package `in`.calteria.homepage.components.effects

import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.utils.makeCopy
import `in`.calteria.homepage.components.FetchLazyLoadingDataEffect
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.RemoveWidgetEvent
import `in`.calteria.homepage.components.UpdateWidgetDataEvent
import `in`.calteria.homepage.repository.HomeRepository
import `in`.calteria.pillion.architecture.SchedulersProvider
import pf.y_2

internal class FetchLazyDataEffectHandler(private val repository: HomeRepository, private val scheduler: SchedulersProvider) : (FetchLazyLoadingDataEffect) -> @JvmSuppressWildcards y_2<HomeEvent> {
    override fun invoke(effect: FetchLazyLoadingDataEffect): y_2<HomeEvent> {
        // Every outcome maps to an event for effect.widgetId. A null payload and an error both
        // lead to RemoveWidgetEvent.
        return repository.getLazyData(effect.lazyLoadingUrl)
            .p(scheduler.io)
            .o {
                // The payload is copied with effect.widgetId so that the update targets the widget
                // that asked for it.
                return@o if(it.isNotNull()) UpdateWidgetDataEvent(it.makeCopy(effect.widgetId))
                else
                    RemoveWidgetEvent(effect.widgetId)
            }
            .g(LazyDataErrorLogger)
            .q { RemoveWidgetEvent(effect.widgetId) }
    }
}

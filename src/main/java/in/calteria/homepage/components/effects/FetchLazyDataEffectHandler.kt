/*
 * Loads lazily fetched data for one widget and maps it to a home event that either updates that
 * widget or removes it.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.utils.makeCopy
import `in`.calteria.homepage.components.FetchLazyLoadingDataEffect
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.components.RemoveWidgetEvent
import `in`.calteria.homepage.components.UpdateWidgetDataEvent
import `in`.calteria.homepage.repository.HomeRepository
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.SingleSource

internal class FetchLazyDataEffectHandler(private val repository: HomeRepository, private val scheduler: SchedulersProvider) : (FetchLazyLoadingDataEffect) -> @JvmSuppressWildcards SingleSource<HomeEvent> {
    override fun invoke(effect: FetchLazyLoadingDataEffect): SingleSource<HomeEvent> {
        // The repository call is subscribed on the io scheduler.
        return repository.getLazyData(effect.lazyLoadingUrl)
            .subscribeOn(scheduler.io)
            .map {
                // Non-null data is copied with makeCopy and tagged with the effect's widgetId.
                // Null data removes the widget.
                return@map if(it.isNotNull()) UpdateWidgetDataEvent(it.makeCopy(effect.widgetId))
                else
                    RemoveWidgetEvent(effect.widgetId)
            }
            .doOnError(LazyDataErrorLogger)
            .onErrorReturn { RemoveWidgetEvent(effect.widgetId) }
    }
}

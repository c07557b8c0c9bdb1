/*
 * Performs a next-page fetch the same way as the first-page function, but without the load-start
 * analytics call. The work starts only when the returned source is subscribed, and the repository
 * call runs synchronously on that thread. Completion follows at most one event.
 */
package `in`.calteria.customPage.mobius

import `in`.calteria.base.Result
import `in`.calteria.customPage.repo.CustomPageRepository
import `in`.calteria.extensions.isNotNull
import io.reactivex.ObservableSource
import io.reactivex.Observer

class GetNextPageFunction(private val customPageRepository: CustomPageRepository): (CustomPageNextPageApiEffect) -> ObservableSource<CustomPageEvent> {
    override fun invoke(customPageNextPageApiEffect: CustomPageNextPageApiEffect): ObservableSource<CustomPageEvent> {
        return ObservableSource { emit ->
            emitNextPage(customPageRepository, customPageNextPageApiEffect, emit)
        }
    }

    private fun emitNextPage(
        customPageRepository: CustomPageRepository,
        customPageNextPageApiEffect: CustomPageNextPageApiEffect,
        emit: Observer<in CustomPageEvent>
    ) {
        val result = customPageRepository.getNextPage(customPageNextPageApiEffect.customPageRequest)
        when(result.status){
            Result.Status.SUCCESS -> {
                val customPageResponse = result.data!!
                emit.onNext(CustomPageApiSuccessfulEvent(customPageResponse))
            }
            Result.Status.ERROR -> {
                // A failed result without its own throwable gets a generic one, so
                // CustomPageApiFailedEvent always carries a non-null Throwable.
                val throwable: Throwable = if(result.throwable.isNotNull()){
                    result.throwable!!
                } else {
                    Throwable("Custom page Api Failed for unknown reason")
                }
                emit.onNext(CustomPageApiFailedEvent(throwable))
            }
            else -> {}
        }
        emit.onComplete()
    }
}

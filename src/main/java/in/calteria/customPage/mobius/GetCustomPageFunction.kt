/*
 * Performs the first-page fetch for a CustomPageFirstPageApiEffect and turns the outcome into one
 * event. invoke only wraps the work in an ObservableSource, so nothing runs until the effect
 * handler's flatMap subscribes. On subscription, a load-start analytics call is made and the
 * repository is called synchronously on the subscribing thread. At most one event is emitted
 * before completion.
 */
package `in`.calteria.customPage.mobius

import `in`.calteria.base.Result
import `in`.calteria.customPage.analytics.CustomPageAnalytics
import `in`.calteria.customPage.repo.CustomPageRepository
import `in`.calteria.extensions.isNotNull
import io.reactivex.ObservableSource
import io.reactivex.Observer

class GetCustomPageFunction(private val customPageRepository: CustomPageRepository) : (CustomPageFirstPageApiEffect) -> ObservableSource<CustomPageEvent> {
    override fun invoke(customPageFirstPageApiEffect: CustomPageFirstPageApiEffect): ObservableSource<CustomPageEvent> {
        return ObservableSource { emit ->
            emitFirstPage(customPageRepository, customPageFirstPageApiEffect, emit)
        }
    }

    private fun emitFirstPage(
        customPageRepository: CustomPageRepository,
        customPageFirstPageApiEffect: CustomPageFirstPageApiEffect,
        emit: Observer<in CustomPageEvent>
    ) {
        CustomPageAnalytics.triggerLoadStart()
        val result = customPageRepository.getFirstPage(customPageFirstPageApiEffect.customPageRequest)
        when(result.status){
            Result.Status.SUCCESS -> {
                val customPageResponseData = result.data!!
                emit.onNext(CustomPageApiSuccessfulEvent(customPageResponseData))
            }
            Result.Status.ERROR -> {
                val throwable: Throwable = if(result.throwable.isNotNull()){
                    result.throwable!!
                } else {
                    Throwable("Custom page Api Failed for unknown reason")
                }
                emit.onNext(CustomPageApiFailedEvent(throwable))
            }
            else -> {}
        }
        // A status other than SUCCESS or ERROR emits no event but still completes, so the loop
        // sees nothing for that request.
        emit.onComplete()
    }
}

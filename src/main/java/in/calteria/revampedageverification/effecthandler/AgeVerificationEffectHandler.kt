/*
 * Turns age-verification Mobius effects into UI calls, analytics logs and network-driven events.
 * Screen and error effects go unchanged to the supplied view consumer on the UI scheduler.
 * Analytics effects are logged directly. A FlowStartEffect launches a repository call in the given
 * coroutine scope, and the result comes back to the loop as a landing-page success or failure
 * event. Only the FlowStartEffect path emits events; every other path is a side effect only.
 */
package `in`.calteria.revampedageverification.effecthandler

import com.calteria.utils.Analytics
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.base.ApiException
import `in`.calteria.base.Result
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.extensions.isNotNull
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.revampedageverification.data.AgeVerificationRepository
import `in`.calteria.revampedageverification.data.remotemodels.AgeVerificationInitResponse
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEffect
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEvent
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationLadingPageFailed
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationLadingPageSuccess
import `in`.calteria.revampedageverification.viewmodel.AnalyticsEffect
import `in`.calteria.revampedageverification.viewmodel.ApiErrorEffect
import `in`.calteria.revampedageverification.viewmodel.FlowStartEffect
import `in`.calteria.revampedageverification.viewmodel.BelraBexErrorEffect
import `in`.calteria.revampedageverification.viewmodel.StartChooseIdFragmentEffect
import `in`.calteria.revampedageverification.viewmodel.StartFaceInstructionFragmentEffect
import `in`.calteria.revampedageverification.viewmodel.StartIdInstructionFragmentEffect
import `in`.calteria.revampedageverification.viewmodel.StartScreenEffect
import `in`.calteria.revampedageverification.viewmodel.VerificationAnimationStartEffect
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object AgeVerificationEffectHandler {
    /**
     * Effects are dispatched by their runtime class. Each consumer registered with scheduler.ui is
     * run on that scheduler, so the view consumer may touch views directly.
     */
    fun createEffectHandler(
        viewEffectHandler: Consumer<AgeVerificationEffect>,
        scheduler: SchedulersProvider,
        repository: AgeVerificationRepository,
        coroutineScope: CoroutineScope
    ): ObservableTransformer<AgeVerificationEffect, AgeVerificationEvent> = RxMobius.subtypeEffectHandler<AgeVerificationEffect, AgeVerificationEvent>()
        .addConsumer(
            StartScreenEffect::class.java,
            { viewEffectHandler.accept(it) },
            scheduler.ui
        )
        .addConsumer(
            StartChooseIdFragmentEffect::class.java,
            { viewEffectHandler.accept(it) },
            scheduler.ui
        )
        .addConsumer(
            StartIdInstructionFragmentEffect::class.java,
            { viewEffectHandler.accept(it) },
            scheduler.ui
        )
        .addConsumer(
            StartFaceInstructionFragmentEffect::class.java,
            { viewEffectHandler.accept(it) },
            scheduler.ui
        )
        .addConsumer(
            VerificationAnimationStartEffect::class.java,
            { viewEffectHandler.accept(it) },
            scheduler.ui
        )
        .addConsumer(
            BelraBexErrorEffect::class.java,
            { viewEffectHandler.accept(it) },
            scheduler.ui
        )
        .addConsumer(
            ApiErrorEffect::class.java,
            { viewEffectHandler.accept(it) },
            scheduler.ui
        )
        .addConsumer(
            AnalyticsEffect::class.java,
            { logEventsConsumer(it) }
        )
        .addTransformer(FlowStartEffect::class.java , getStartPage(repository, coroutineScope))
        .build()


    /**
     * Registered without a scheduler, so logging runs on whichever thread delivers the effect, not
     * on the UI thread.
     */
    private fun logEventsConsumer(effect: AnalyticsEffect) {
        val eventName = effect.eventName
        val eventData = effect.eventData
        Analytics.logEvent(eventName,eventData)
    }


    /**
     * flatMap gives each FlowStartEffect its own inner source, so two starts in quick succession
     * run concurrently and their events may arrive in either order. Nothing is emitted until the
     * suspending repository call returns.
     */
    private fun getStartPage(
        repository: AgeVerificationRepository,
        coroutineScope: CoroutineScope
    ) : ObservableTransformer<FlowStartEffect, AgeVerificationEvent> = ObservableTransformer<FlowStartEffect, AgeVerificationEvent> { observable ->
        return@ObservableTransformer observable.flatMap { effect ->
            return@flatMap ObservableSource<AgeVerificationEvent> { observer ->
                coroutineScope.launch {
                    // The request data travels inside the effect, so the update logic that built
                    // the effect decides what is sent.
                    val result = repository.getAgeVerificationStartingPage(effect.ageVerificationInitialPageRequestData)
                    // Example: SUCCESS with a non-null body emits
                    // AgeVerificationLadingPageSuccess. SUCCESS with null data, or ERROR, emits
                    // AgeVerificationLadingPageFailed carrying result.throwable. Any other status
                    // emits nothing before the source completes.
                    when (result.status) {
                        Result.Status.SUCCESS -> {
                            // Null data on SUCCESS is treated as a failure rather than dropped, so
                            // the loop always hears back for these two statuses.
                            if (result.data.isNotNull()) {
                                observer.onNext(
                                    AgeVerificationLadingPageSuccess(
                                        result.data!! as AgeVerificationInitResponse
                                    )
                                )
                            } else
                                observer.onNext(AgeVerificationLadingPageFailed(result.throwable))
                        }
                        Result.Status.ERROR -> {
                            // An ApiException is first handed to ErrorHandler.tryParse. Its return
                            // value is not used, and the failure event below is sent for every
                            // ERROR regardless of the exception type.
                            if(result.throwable is ApiException) {
                               ErrorHandler.tryParse(exception = result.throwable as ApiException)
                            }
                            observer.onNext(AgeVerificationLadingPageFailed(result.throwable))
                        }
                        else -> {
                        }
                    }
                    // Completes only once the landing-page event, if any, has been sent.
                    observer.onComplete()
                }
            }
        }
    }
}

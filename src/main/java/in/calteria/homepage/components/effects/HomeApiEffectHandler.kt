/*
 * Runs the homepage request for an ApiEffect and resolves to a HomeEvent either way. A response
 * becomes an ApiSuccessEvent. An error from the request or from the success mapping becomes an
 * ApiFailureEvent, because onErrorReturn replaces it. Both paths first queue a load analytics
 * event through HomepageFragmentAnalytics. That event uses apiCallStartTime from the shared
 * HomeEffectHandler, read when the outcome arrives.
 */
package `in`.calteria.homepage.components.effects

import com.calteria.utils.ElapsedClock
import `in`.calteria.errors.ErrorLoggingConstantsMarker
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNull
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.components.ApiEffect
import `in`.calteria.homepage.components.ApiFailureEvent
import `in`.calteria.homepage.components.ApiSuccessEvent
import `in`.calteria.homepage.components.HomeErrorData
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.fragment.HomepageFragmentAnalytics
import `in`.calteria.homepage.repository.HomeRepository
import io.reactivex.SingleSource
import timber.log.Timber

class HomeApiEffectHandler(
    private val repository: HomeRepository,
    private val homeUtil: HomeUtil,
    private val handler: HomeEffectHandler,
    private val errorLoggingConstants: ErrorLoggingConstantsMarker
) : Function1<ApiEffect, SingleSource<HomeEvent>> {

    override fun invoke(effect: ApiEffect): SingleSource<HomeEvent> {
        // The second argument is "" for the first page and "next" for any other, e.g. pageNumber 1
        // gives "" and pageNumber 3 gives "next".
        return repository.getHomepage(effect.request, if (effect.pageNumber == 1) "" else "next")
            .map<HomeEvent>() { response ->
                HomepageFragmentAnalytics.addEventToQueue(
                    HomepageFragmentAnalytics.populateLoadEvent(
                        effect,
                        response,
                        homeUtil,
                        "SUCCESS",
                        handler.apiCallStartTime
                    )
                )
                // The first-fold event is queued only when the response carries its metadata.
                if (response.firstFoldEventMeta.isNotNull()) {
                    HomepageFragmentAnalytics.addEventToQueue(
                        HomepageFragmentAnalytics.populateFirstFoldLoadEvent(
                            response.firstFoldEventMeta
                        )
                    )
                }
                // Location and LDD-resolved events describe the initial load, so they are queued
                // only for page 1.
                if (effect.pageNumber == 1) {
                    HomepageFragmentAnalytics.addEventToQueue(
                        HomepageFragmentAnalytics.populateLocationLoadEvent(
                            effect,
                            homeUtil
                        )
                    )
                    HomepageFragmentAnalytics.addEventToQueue(
                        HomepageFragmentAnalytics.populateLddResolvedEvent(
                            effect,
                            homeUtil,
                            response
                        )
                    )
                }
                // The success event records the current uptime from ElapsedClock, taken when the
                // response is mapped, plus the GPS state at that moment.
                ApiSuccessEvent(
                    response,
                    homeUtil.isGpsOn(),
                    effect.pageNumber,
                    ElapsedClock.getUptimeMillis()
                )
            }
            .doOnError() { Timber.e(it) }
            .onErrorReturn() { throwable ->
                HomepageFragmentAnalytics.addEventToQueue(
                    HomepageFragmentAnalytics.populateLoadEvent(
                        effect,
                        null,
                        homeUtil,
                        "FAILURE",
                        handler.apiCallStartTime
                    )
                )
                // Parsing uses the calteriaDailyHomeApi logging constant and may yield null, which
                // is passed on unchanged.
                val e: ServerErrorResponse.ServerError? =
                    parseThrowableToServerError(
                        throwable,
                        errorLoggingConstants.calteriaDailyHomeApi
                    )
                // After trimIndent the detail text is two lines, e.g. "Reason" :
                // java.io.IOException, then "Message" : timeout. The final flag marks whether the
                // failed load was the first page.
                ApiFailureEvent(
                    e,
                    HomeErrorData(
                        effect.request, "",
                        errorLoggingConstants.calteriaDailyHomeApi,
                        "\n\t\t\t\t\t\t\t\t\t \"Reason\" : ${throwable::class.java.name},\n\t\t\t\t\t\t\t\t\t \"Message\" : ${throwable.message}\n\t\t\t\t\t\t\t\t".trimIndent()
                    ),
                    effect.pageNumber == 1
                )

            }
    }
}

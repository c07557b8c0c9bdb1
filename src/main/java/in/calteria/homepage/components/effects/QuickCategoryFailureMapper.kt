/*
 * Converts a throwable into a FetchQuickCategoryFailureEvent. It parses the throwable into a
 * ServerError using the quickCategoryApi logging constant, and a null parse result is passed on as
 * it is.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.errors.ErrorLoggingConstantsMarker
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.homepage.components.FetchQuickCategoryFailureEvent
import `in`.calteria.homepage.components.HomeEvent

class QuickCategoryFailureMapper(
    private val errorLoggingConstants: ErrorLoggingConstantsMarker
) :
    Function1<Throwable, HomeEvent> {
    override fun invoke(throwable: Throwable): HomeEvent {
        val e: ServerErrorResponse.ServerError? =
            parseThrowableToServerError(
                throwable,
                errorLoggingConstants.quickCategoryApi
            )

        return FetchQuickCategoryFailureEvent(e)
    }
}

package `in`.calteria.home

import arrow.core.Either
import arrow.core.right
import io.reactivex.functions.Function
import `in`.calteria.home.http.DeeplinkResponse

/**
 * Wraps every response with right(), giving the same Either type as DeeplinkErrorMapper.
 */
object DeeplinkResponseMapper : Function<DeeplinkResponse,
        Either<Throwable, DeeplinkResponse>> {
    override fun apply(response: DeeplinkResponse) = response.right()
}

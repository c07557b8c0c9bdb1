package `in`.calteria.home

import arrow.core.Either
import arrow.core.left
import io.reactivex.functions.Function
import `in`.calteria.home.http.DeeplinkResponse

/**
 * Wraps any Throwable with left(), so failures share one Either type with DeeplinkResponseMapper.
 */
object DeeplinkErrorMapper :
    Function<Throwable, Either<out Throwable, out DeeplinkResponse>> {
    override fun apply(throwable: Throwable) = throwable.left()
}

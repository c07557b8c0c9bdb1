package `in`.calteria.home

import a.a.a_2
import a.a.b_2
import io.reactivex.functions.Function
import `in`.calteria.home.http.DeeplinkResponse

/**
 * Wraps any Throwable with b_2.a, so failures share one a_2 type with DeeplinkResponseMapper.
 */
object DeeplinkErrorMapper :
    Function<Throwable, a_2<out Throwable, out DeeplinkResponse>> {
    override fun apply(throwable: Throwable) = b_2.a(throwable)
}

package `in`.calteria.home

import a.a.a_2
import a.a.b_2
import io.reactivex.functions.Function
import `in`.calteria.home.http.DeeplinkResponse

/**
 * Wraps every response with b_2.b, giving the same a_2 type as DeeplinkErrorMapper.
 */
object DeeplinkResponseMapper : Function<DeeplinkResponse,
        a_2<Throwable, DeeplinkResponse>> {
    override fun apply(response: DeeplinkResponse) = b_2.b(response)
}

package `in`.calteria.home

import a.a.a_2
import a.a.b_2
import io.reactivex.functions.Function
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse

/**
 * Wraps every badge response with b_2.b, matching the type from CalteriaCashBadgeErrorMapper.
 */
object CalteriaCashBadgeResponseMapper : Function<CalteriaCashTabBadgeResponse,
        a_2<Throwable, CalteriaCashTabBadgeResponse>> {
    override fun apply(response: CalteriaCashTabBadgeResponse) = b_2.b(
        response
    )
}

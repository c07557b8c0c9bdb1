package `in`.calteria.home

import arrow.core.Either
import arrow.core.right
import io.reactivex.functions.Function
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse

/**
 * Wraps every badge response with right(), matching the type from CalteriaCashBadgeErrorMapper.
 */
object CalteriaCashBadgeResponseMapper : Function<CalteriaCashTabBadgeResponse,
        Either<Throwable, CalteriaCashTabBadgeResponse>> {
    override fun apply(response: CalteriaCashTabBadgeResponse) = response.right()
}

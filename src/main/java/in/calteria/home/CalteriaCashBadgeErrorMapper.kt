package `in`.calteria.home

import a.a.a_2
import a.a.b_2
import io.reactivex.functions.Function
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse

/**
 * Wraps any Throwable with b_2.a, matching the type from CalteriaCashBadgeResponseMapper.
 */
object CalteriaCashBadgeErrorMapper :
    Function<Throwable, a_2<out Throwable, out CalteriaCashTabBadgeResponse>> {
    override fun apply(throwable: Throwable) = b_2.a(throwable)
}

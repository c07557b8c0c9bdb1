package `in`.calteria.home

import arrow.core.Either
import arrow.core.left
import io.reactivex.functions.Function
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse

/**
 * Wraps any Throwable with left(), matching the type from CalteriaCashBadgeResponseMapper.
 */
object CalteriaCashBadgeErrorMapper :
    Function<Throwable, Either<out Throwable, out CalteriaCashTabBadgeResponse>> {
    override fun apply(throwable: Throwable) = throwable.left()
}

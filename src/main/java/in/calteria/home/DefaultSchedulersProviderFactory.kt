package `in`.calteria.home

import `in`.calteria.pillion.base.DefaultSchedulersProvider

/**
 * Hands out the single DefaultSchedulersProvider on every call.
 */
object DefaultSchedulersProviderFactory : () -> DefaultSchedulersProvider {
    override fun invoke() =
            DefaultSchedulersProvider
}

package `in`.calteria.home

import `in`.calteria.pillion.base.DefaultSchedulersProvider

/**
 * Builds a new DefaultSchedulersProvider on every call, with nothing cached.
 */
object DefaultSchedulersProviderFactory : () -> DefaultSchedulersProvider {
    override fun invoke() =
            DefaultSchedulersProvider()
}

/*
 * A function object returning the DefaultSchedulersProvider object each time it is invoked.
 */
package `in`.calteria.homepage

import `in`.calteria.pillion.base.DefaultSchedulersProvider

object SchedulersProviderInitializer : () -> DefaultSchedulersProvider {
    override fun invoke(): DefaultSchedulersProvider {
        return DefaultSchedulersProvider
    }

}

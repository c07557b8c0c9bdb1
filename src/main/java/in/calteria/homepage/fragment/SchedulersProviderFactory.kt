/*
 * Exposes the DefaultSchedulersProvider object as a no-argument function; every call returns that
 * same object.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.pillion.base.DefaultSchedulersProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object SchedulersProviderFactory :
    Lambda<DefaultSchedulersProvider>(0), Function0<DefaultSchedulersProvider> {
  override fun invoke(): DefaultSchedulersProvider = DefaultSchedulersProvider
}

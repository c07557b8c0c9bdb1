/*
 * Supplies the coroutine IO dispatcher through a no-argument function, from a singleton object
 * that holds no state of its own.
 */
package `in`.calteria.homepage.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

internal object MaxItemVariantRemovedFallbackDispatcherProvider :
    Lambda<CoroutineDispatcher>(0), Function0<CoroutineDispatcher> {
  /**
   * Same source as MaxItemReachedDispatcherProvider, since both call Dispatchers.IO.
   */
  override fun invoke(): CoroutineDispatcher = Dispatchers.IO
}

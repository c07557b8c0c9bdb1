package `in`.calteria.homepage.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

internal object MaxItemVariantRemovedDispatcherProvider :
    Lambda<CoroutineDispatcher>(0), Function0<CoroutineDispatcher> {
  /**
   * Uses Dispatchers.Main, unlike the reached and fallback providers, which use Dispatchers.IO.
   */
  override fun invoke(): CoroutineDispatcher = Dispatchers.Main
}

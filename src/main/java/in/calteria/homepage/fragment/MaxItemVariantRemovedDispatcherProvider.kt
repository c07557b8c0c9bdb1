package `in`.calteria.homepage.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import oh.a1_2
import oh.i0_2

internal object MaxItemVariantRemovedDispatcherProvider :
    Lambda<i0_2>(0), Function0<i0_2> {
  /**
   * Uses a1_2.c(), unlike the reached and fallback providers, which call b().
   */
  override fun invoke(): i0_2 = a1_2.c()
}

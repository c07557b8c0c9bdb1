package `in`.calteria.homepage.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import oh.a1_2
import oh.i0_2

internal object MaxItemVariantRemovedFallbackDispatcherProvider :
    Lambda<i0_2>(0), Function0<i0_2> {
  /**
   * Same source as MaxItemReachedDispatcherProvider, since both call a1_2.b().
   */
  override fun invoke(): i0_2 = a1_2.b()
}

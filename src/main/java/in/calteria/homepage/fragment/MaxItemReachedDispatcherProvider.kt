package `in`.calteria.homepage.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import oh.a1_2
import oh.i0_2

internal object MaxItemReachedDispatcherProvider : Lambda<i0_2>(0), Function0<i0_2> {
    /**
     * Each call delegates to a1_2.b(); this object keeps no result between calls.
     */
    override fun invoke(): i0_2 = a1_2.b()
}

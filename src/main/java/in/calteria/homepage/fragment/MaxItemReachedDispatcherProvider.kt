package `in`.calteria.homepage.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

internal object MaxItemReachedDispatcherProvider : Lambda<CoroutineDispatcher>(0), Function0<CoroutineDispatcher> {
    /**
     * Each call delegates to Dispatchers.IO; this object keeps no result between calls.
     */
    override fun invoke(): CoroutineDispatcher = Dispatchers.IO
}

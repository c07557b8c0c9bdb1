package coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The context that view models and screens run their background work on. Open so that a test can
 * hand in its own context.
 */
open class CoroutineContextProvider {

    open fun context(): CoroutineContext = Dispatchers.IO
}

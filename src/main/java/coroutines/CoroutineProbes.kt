/*
 * Debug probe hooks that do nothing, and the creation probe returns its argument unchanged.
 */
package coroutines

import kotlin.coroutines.Continuation

fun probeCoroutineCreated(completion: Continuation<*>): Continuation<*> = completion

// no-op hook
fun probeCoroutineResumed(frame: Continuation<*>) {
}

// no-op hook
fun probeFrame(frame: Continuation<*>) {
}

/*
 * Continuation base that keeps its coroutine context and caches the interceptor-wrapped form of
 * itself until that form is released.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : BaseContinuationImpl {
    constructor(completion: Continuation<Any?>?, _context: CoroutineContext?) : super(completion) {
        this._context = _context
    }

    /**
     * Takes the context from completion, so with a null completion the context stays null and
     * reading context then throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    public override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null
    fun intercepted(): Continuation<Any?> = intercepted
        ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
            .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is released when no interceptor wrapped this continuation, since intercepted()
        // then cached this itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = CompletedContinuation
    }

    private val _context: CoroutineContext?
}

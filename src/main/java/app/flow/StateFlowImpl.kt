/*
 * Holds one current value that collectors observe. Writers swap the value under a lock and then
 * mark every collector slot pending. Each collector re-reads the value and emits it only when it
 * differs from the last one it emitted; null values are stored as the NULL marker.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.internal.AbstractSharedFlow
import app.flow2.FuseableFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

@Suppress("UNCHECKED_CAST")
class StateFlowImpl<T>(
    initialState: Any? // T | NULL
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, FuseableFlow<T> {
    /**
     * Even while no notification runs, odd while one thread is marking slots.
     */
    private var version = 0

    @Volatile
    private var _state: Any? = initialState // T | NULL
    override var value: T
        get() {
            val state = _state
            return if (state === NULL) null as T else state as T
        }
        set(value) {
            compareAndSet(null, value ?: NULL)
        }

    /**
     * A null expect makes the swap unconditional, which is how the value setter uses it; an update
     * equal to the current state returns true without notifying.
     */
    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        var curVersion: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val curState = _state
            if (expect != null && curState != expect) return@compareAndSet false
            if (curState == update) return@compareAndSet true
            _state = update
            curVersion = version
            // Another thread is already notifying, so adding 2 keeps the version odd but changes
            // it, and that thread's recheck sees the change and notifies again.
            if ((curVersion and 1) != 0) {
                version = curVersion + 2
                return@compareAndSet true
            }
            curVersion += 1
            version = curVersion
            curSlots = getSlotsLocked()
        }

        // Example: version 0 becomes 1 and slots are marked; with no other write it ends at 2, but
        // if a write made it 3 meanwhile, slots are marked again and it ends at 4.
        while (true) {
            curSlots?.forEach {
                it?.makePending()
            }

            synchronized(this) {
                val curVal = version
                if (curVal == curVersion) {
                    version = curVersion + 1
                    return@compareAndSet true
                }
                curVersion = curVal
                curSlots =
                    getSlotsLocked()
            }
        }
    }

    override fun allocateSlot() =
        StateFlowSlot()

    override fun newSlotArray(
        size: Int
    ): Array<StateFlowSlot?> {
        return arrayOfNulls(size)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        val slot = acquireSlot()
        try {
            val collectorJob =
                coroutineContext[Job]
            var oldState: Any? = null // T | NULL
            while (true) {
                val newState = _state
                collectorJob?.ensureActive()
                // oldState starts null, so the first pass always emits the current value.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NULL) null as T else newState as T)
                    oldState = newState
                }
                if (!slot.takePending()) slot.awaitPending()
            }
        } finally {
            // The slot is freed on cancellation or on any exception from emit.
            freeSlot(slot)
        }
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    /**
     * Always returns true, since setting the value never suspends.
     */
    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Collector<T> =
        FuseHelper.fuse(
            this,
            context,
            capacity,
            onBufferOverflow
        )
}

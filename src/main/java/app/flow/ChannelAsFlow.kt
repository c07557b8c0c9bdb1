/*
 * Exposes a ReceiveChannel as a fusible flow. At the default capacity it emits straight from the
 * channel; otherwise ChannelFlow's producer sits in between. When consumeOnce is set, only one
 * collection by either route is allowed.
 */
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import app.flow2.FlowCollectorAdapter
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ChannelAsFlow<T>(
    private val channel: ReceiveChannel<T>,
    private val consumeOnce: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(
    context,
    capacity,
    onBufferOverflow
) {
    /**
     * Volatile because AtomicIntegerFieldUpdater requires a volatile int field, which the updater
     * finds by the name "consumed".
     */
    @Volatile
    private var consumed = 0

    override suspend fun collect(collector: FlowCollector<T>) {
        // A capacity still at the -3 default means no fused capacity was set, so the collector
        // reads the channel in place.
        if (capacity == -3) {
            markConsumed()
            return collector.emitAll(
                channel,
                consumeOnce
            )
        }
        super.collect(collector)
    }

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        // Marked here too, so the producer path reached through super.collect also counts as the
        // one consumption.
        markConsumed()
        return (if (capacity == -3) channel else super.produceImpl(scope))
    }

    fun markConsumed() {
        // getAndSet is atomic, so of two racing collectors exactly one sees 0; any later call sees
        // 1 and throws.
        if (consumeOnce && CONSUMED_UPDATER.getAndSet(
                this,
                1
            ) != 0
        )
            throw IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once")
    }

    override fun additionalToStringProps() = "channel=$channel"
    override suspend fun collectTo(scope: ProducerScope<T>) =
        FlowCollectorAdapter(scope).emitAll(
            channel,
            consumeOnce
        )

    /**
     * Fusion builds a new instance over the same channel with the new context, capacity and
     * overflow policy.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        ChannelAsFlow(
            channel,
            consumeOnce,
            context,
            capacity,
            onBufferOverflow
        )

    companion object {
        private val CONSUMED_UPDATER: AtomicIntegerFieldUpdater<ChannelAsFlow<*>> =
            AtomicIntegerFieldUpdater.newUpdater(
                ChannelAsFlow::class.java,
                "consumed"
            )
    }
}

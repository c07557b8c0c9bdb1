/*
 * A flow collector that turns each emitted value into a send on a channel, so a flow can feed a
 * channel.
 */
package app.flow2;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlinx.coroutines.channels.SendChannel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class FlowCollectorAdapter implements FlowCollector {
    public final SendChannel channel;

    public FlowCollectorAdapter(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public Object emit(Object value, Continuation $completion) {
        Object result = this.channel.send(value, $completion);
        // If send suspended, the suspension marker must be returned unchanged so the caller
        // suspends as well. Any other result means the send finished, and emit reports completion
        // with Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}

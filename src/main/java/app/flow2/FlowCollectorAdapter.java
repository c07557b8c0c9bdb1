package app.flow2;

import app.flow.FlowCollector;

import kotlin.Unit;

import channels.SendChannel;

import continuation.Continuation;

import intrinsics.CoroutineIntrinsics;

public final class FlowCollectorAdapter implements FlowCollector {
    /**
     * Each emitted value is sent to this channel.
     */
    public final SendChannel channel;

    public FlowCollectorAdapter(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public Object emit(Object value, Continuation $completion) {
        Object result = this.channel.send(value, $completion);
        // The suspension marker is passed up so the caller suspends. Any other send result becomes
        // Unit.
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}

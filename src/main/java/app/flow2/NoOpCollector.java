/*
 * A collector singleton that accepts every value and drops it.
 */
package app.flow2;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object emit(Object value, Continuation $completion) {
        // Returns at once with Unit, so the emitter never suspends.
        return Unit.INSTANCE;
    }
}

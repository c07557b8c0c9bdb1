package app.flow2;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

/**
 * An exception to effectively abort execution of a flow.
 */
public final class FlowAbortException extends CancellationException {
    /**
     * Transient, so serialization drops it. checkAbort compares it by identity.
     */
    public final transient FlowCollector collector;

    public FlowAbortException(FlowCollector collector) {
        // A fixed message, so the collector field is the only way to tell aborts apart.
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    // No stack trace is recorded for this control-flow exception.
    @Override
    public Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

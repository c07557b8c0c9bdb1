package app.flow2;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class FlowUtils {
    // Rethrows the exception unless it was raised for the given collector.
    public static final void checkAbort(FlowAbortException $this$checkAbort, FlowCollector collector) {
        // Compared by identity, not equals.
        if ($this$checkAbort.collector != collector) {
            throw $this$checkAbort;
        }
    }
}

/*
 * A flow that can be merged with a later context, capacity or overflow change through fuse.
 */
package app.flow2;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.coroutines.EmptyCoroutineContext;

public interface FuseableFlow extends Flow {

    /**
     * Fills in default arguments before calling fuse.
     */
    public abstract static class FuseDefaults {

        // Each set bit of mask replaces the matching argument with its default.
        public static Flow fuseDefault(FuseableFlow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
            // A non-null marker is rejected outright.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }

            // For example, mask 6 sets bits 2 and 4: the given context is kept, capacity becomes
            // -3 and overflow becomes SUSPEND.
            if ((mask & 1) != 0) {
                context = EmptyCoroutineContext.INSTANCE;
            }
            if ((mask & 2) != 0) {
                capacity = -3;
            }
            if ((mask & 4) != 0) {
                onBufferOverflow = BufferOverflow.SUSPEND;
            }
            return flow.fuse(context, capacity, onBufferOverflow);
        }
    }

    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

}

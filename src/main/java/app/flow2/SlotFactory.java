/*
 * Tells whether a slot is free and builds the continuation array for a slot.
 */
package app.flow2;

import kotlin.coroutines.Continuation;

public abstract class SlotFactory<T> {

    public abstract boolean isFree(T slot);

    public abstract Continuation[] createSlots(T slot);
}

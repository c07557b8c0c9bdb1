/*
 * Distinct sentinel objects, each compared by identity, that mark null, not-yet-set and finished
 * states in flow code.
 */
package app.flow2;

import kotlinx.coroutines.internal.Symbol;

public abstract class FlowMarkers {
    public static final Symbol NULL_SYMBOL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED_SYMBOL = new Symbol("UNINITIALIZED");
    public static final Symbol DONE_SYMBOL = new Symbol("DONE");
}

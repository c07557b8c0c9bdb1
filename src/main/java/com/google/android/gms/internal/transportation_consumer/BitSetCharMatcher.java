/*
 * Matches characters whose bits are set in a BitSet, and exports them by OR-ing that set into
 * another.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.BitSet;

final class BitSetCharMatcher extends NamedCharMatcher {
    private final BitSet bits;

    public BitSetCharMatcher(BitSet set, String description, NamedWrapper wrapper) {
        super(description);
        // Copies the set only when its allocated size exceeds its used length by more than 64
        // bits; otherwise the caller's own set is kept, so later changes to it show through.
        if (set.length() + 64 < set.size()) {
            set = (BitSet) set.clone();
        }

        this.bits = set;
    }

    @Override
    public final void addTo(BitSet set) {
        set.or(this.bits);
    }

    @Override
    public final boolean matches(char c) {
        return this.bits.get(c);
    }
}

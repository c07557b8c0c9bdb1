/*
 * Matches either of two characters and exports both bits.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.BitSet;

final class TwoCharMatcher extends AbstractCharMatcher {
    private final char first;
    private final char second;

    @Override
    public final void addTo(BitSet set) {
        set.set(this.first);
        set.set(this.second);
    }

    public TwoCharMatcher(char first, char second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        // Uses the same anyOf description format as AnyOfCharMatcher, keeping the two characters
        // in the order they were given.
        return "CharMatcher.anyOf(\"" + CharMatcherBase.escape(this.first) + CharMatcherBase.escape(this.second) + "\")";
    }

    @Override
    public final boolean matches(char c) {
        // When first and second are equal, this matches a single character.
        return c == this.first || c == this.second;
    }
}

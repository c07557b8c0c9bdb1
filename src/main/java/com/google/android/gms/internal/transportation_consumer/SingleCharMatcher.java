/*
 * Matches one exact character and exports only that bit.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.BitSet;

final class SingleCharMatcher extends AbstractCharMatcher {
    private final char matchChar;

    public SingleCharMatcher(char matchChar) {
        this.matchChar = matchChar;
    }

    @Override
    public final String toString() {
        // Escaping the character keeps the description readable when it is a control or
        // non-printable character.
        return "CharMatcher.is('" + CharMatcherBase.escape(this.matchChar) + "')";
    }

    @Override
    public final void addTo(BitSet set) {
        set.set(this.matchChar);
    }

    @Override
    public final boolean matches(char c) {
        // Plain equality on the char value.
        return c == this.matchChar;
    }
}

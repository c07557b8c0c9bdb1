/*
 * Matches characters from low to high inclusive.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.BitSet;

final class RangeCharMatcher extends AbstractCharMatcher {
    private final char high;
    private final char low;

    @Override
    public final String toString() {
        return "CharMatcher.inRange('" + CharMatcherBase.escape(this.low) + "', '" + CharMatcherBase.escape(this.high) + "')";
    }

    public RangeCharMatcher(char low, char high) {
        zzhi.zze(high >= low);
        this.low = low;
        this.high = high;
    }

    @Override
    public final void addTo(BitSet set) {
        // The end index is exclusive, hence high + 1. For 'a' to 'c' this sets bits 97 to 99 by
        // passing end 100.
        set.set(this.low, this.high + 1);
    }

    @Override
    public final boolean matches(char c) {
        return this.low <= c && c <= this.high;
    }
}

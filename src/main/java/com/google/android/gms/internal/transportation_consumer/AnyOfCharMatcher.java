/*
 * Matches any character that appears in a given sequence. The characters are copied into an array
 * and sorted once, so matching is a binary search, and the array also drives the bit-set export
 * and the description text.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.Arrays;
import java.util.BitSet;

final class AnyOfCharMatcher extends CharMatcherBase {
    // The matched set is taken from the constructor argument.
    private final char[] chars;

    public AnyOfCharMatcher(CharSequence sequence) {
        this.chars = sequence.toString().toCharArray();
        // Sorting is required because matches() uses binary search; duplicates stay in the array
        // and are harmless.
        Arrays.sort(this.chars);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CharMatcher.anyOf(\"");
        char[] chars = this.chars;
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            char c = chars[i];
            builder.append(CharMatcherBase.escape(c));
        }

        builder.append("\")");
        return builder.toString();
    }

    @Override
    public final void addTo(BitSet set) {
        char[] chars = this.chars;
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            set.set(chars[i]);
        }

    }

    @Override
    public final boolean matches(char c) {
        // For "cab" the array is "abc", so matches('b') finds index 1 and returns true, while a
        // miss gives a negative insertion point.
        return Arrays.binarySearch(this.chars, c) >= 0;
    }
}

package app.util;

import kotlin.Pair;

/**
 * Builds a Kotlin Pair from any two values.
 */
public abstract class PairsKt {
    public static final Pair pairOf(Object first, Object second) {
        return new Pair<>(first, second);
    }
}

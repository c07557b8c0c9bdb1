/*
 * Lookup table from each RoundingMode ordinal to a case number from 1 to 8, filled once when the
 * class initializes. Slots for constants that get no assignment stay 0.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.math.RoundingMode;

final class zzpp {
    static final int[] $SwitchMap$java$math$RoundingMode;

    static {
        // Sized from RoundingMode.values(), so every ordinal present at runtime has a slot.
        int[] map = new int[RoundingMode.values().length];
        $SwitchMap$java$math$RoundingMode = map;
        // Each store sits in its own try, so a constant missing at runtime throws a
        // NoSuchFieldError that is swallowed, leaving that slot 0 while the remaining stores still
        // run.
        try {
            map[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$java$math$RoundingMode[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
    }
}

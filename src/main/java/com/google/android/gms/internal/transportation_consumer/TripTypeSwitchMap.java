/*
 * Maps MethodToInvoke ordinals to case numbers 1 through 7; the table is built once during class
 * initialization.
 */
package com.google.android.gms.internal.transportation_consumer;

final class TripTypeSwitchMap {
    static final int[] ordinalMap;

    static {
        // values() forces MethodToInvoke to initialize before any entry is written.
        MethodToInvoke.values();
        // Indexed by MethodToInvoke ordinal.
        ordinalMap = new int[7];
        // Each entry is written inside its own try block, so one failure does not stop the rest;
        // for example ordinal 2 gets 3 and ordinal 6 gets 5.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}

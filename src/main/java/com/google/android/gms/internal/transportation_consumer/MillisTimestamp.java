/*
 * A Timestamp holding one long millisecond count, which alone decides its equality, hash and
 * printed form.
 */
package com.google.android.gms.internal.transportation_consumer;

final class MillisTimestamp extends Timestamp {
    private final long millis;

    @Override
    public final boolean equals(Object o) {
        // Equality holds against any Timestamp subclass that reports the same getMillis value, not
        // only another MillisTimestamp.
        return o == this ||
                o instanceof Timestamp && millis == ((Timestamp) o).getMillis();
    }

    public MillisTimestamp(long millis) {
        this.millis = millis;
    }

    @Override
    public final int hashCode() {
        long millis = this.millis;
        // Folds the high and low 32 bits together, then XORs in the constant; for millis of 2^32
        // the fold gives 1, and 1 ^ 1000003 is 1000002.
        return (int) (millis ^ millis >>> 32) ^ 1000003;
    }

    @Override
    public final String toString() {
        long millis = this.millis;
        StringBuilder sb = new StringBuilder(35);
        sb.append("Timestamp{toMilliseconds=");
        sb.append(millis);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final long getMillis() {
        return this.millis;
    }
}

/*
 * Long arithmetic that reports overflow through zzps.zza: adding two values and multiplying by
 * 1000.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzpr {
    private static final long[][] zza = {};

    public static long zza(long a, long b) {
        long sum = a + b;
        // Overflow happened only if a and b share a sign and the sum's sign differs from a's, as
        // in Long.MAX_VALUE + 1.
        zzps.zza(((a ^ b) < 0) | ((a ^ sum) >= 0), "checkedAdd", a, b);
        return sum;
    }

    // Multiplies the first argument by 1000 with overflow checks; the second argument is not read.
    public static long zzb(long a, long b) {
        int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a)
                + Long.numberOfLeadingZeros(1000L) + Long.numberOfLeadingZeros(-1001L);
        // More than 65 leading zeros in total means the product fits, so the checks are skipped.
        if (leadingZeros > 65) {
            return a * 1000L;
        }
        zzps.zza(leadingZeros >= 64, "checkedMultiply", a, 1000L);
        long product = a * 1000L;
        zzps.zza(a == 0 || product / a == 1000L, "checkedMultiply", a, 1000L);
        return product;
    }
}

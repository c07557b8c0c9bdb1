/*
 * Integer helpers that round by a caller-given RoundingMode: zza divides two ints and zzb takes
 * the base-2 logarithm of a positive int. Each first computes the truncated or floor result and
 * then adds one step when the mode calls for it.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.math.RoundingMode;

public final class zzpq {
    public static int zza(int dividend, int divisor, RoundingMode roundingMode) {
        roundingMode.getClass();
        if (divisor == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so -7 / 2 gives -3 with remainder -1, and an exact
        // division returns before any mode is examined.
        int quotient = dividend / divisor;
        int remainder = dividend - (divisor * quotient);
        if (remainder == 0) {
            return quotient;
        }
        // 1 if the exact result is positive, -1 if negative
        int signum = ((dividend ^ divisor) >> 31) | 1;
        boolean increment;
        switch (roundingMode) {
            case UNNECESSARY:
                zzps.zzb(false);
                return quotient;
            case DOWN:
                return quotient;
            case UP:
                return quotient + signum;
            case CEILING:
                if (signum <= 0) {
                    increment = false;
                    break;
                } else {
                    increment = true;
                    break;
                }
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Compares the remainder with half the divisor without dividing. For 7 / 2 the
                // remainder 1 gives 1 - (2 - 1) = 0, a tie, so HALF_UP and HALF_EVEN (quotient 3
                // is odd) return 4 while HALF_DOWN returns 3.
                int abs = Math.abs(remainder);
                int difference = abs - (Math.abs(divisor) - abs);
                if (difference != 0) {
                    increment = difference > 0;
                    break;
                } else {
                    if (roundingMode != RoundingMode.HALF_UP && (roundingMode != RoundingMode.HALF_EVEN || !((quotient & 1) != 0))) {
                        increment = false;
                        break;
                    } else {
                        increment = true;
                        break;
                    }
                }
            case FLOOR:
                // For -7 / 2 signum is -1, so FLOOR moves the truncated -3 down to -4.
                if (signum >= 0) {
                    increment = false;
                    break;
                } else {
                    increment = true;
                    break;
                }
            default:
                throw new AssertionError();
        }
        if (increment) {
            return quotient + signum;
        }
        return quotient;
    }

    public static int zzb(int x, RoundingMode roundingMode) {
        if (x <= 0) {
            throw new IllegalArgumentException("x (0) must be > 0");
        }
        switch (roundingMode) {
            case UNNECESSARY:
                zzps.zzb(((x - 1) & x) == 0);
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                // Ceiling log2 is the bit length of x - 1, so x = 10 gives 4 while x = 8 gives 3.
                return 32 - Integer.numberOfLeadingZeros(x - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN: {
                // Rounds up when x exceeds 2^k times sqrt(2), where k is the floor log. For x = 6
                // the shifted constant is 5, and 5 - 6 is negative, so its sign bit adds 1 and the
                // result is 3, whereas x = 5 gives 2.
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                // -1257966797 is 0xB504F333, the unsigned floor of sqrt(2) * 2^31
                return (31 - leadingZeros) + (((-1257966797 >>> leadingZeros) - x) >>> 31);
            }
            default:
                throw new AssertionError();
        }
        // Floor log2, reached by DOWN, FLOOR and UNNECESSARY: x = 10 gives 3.
        return 31 - Integer.numberOfLeadingZeros(x);
    }
}

/*
 * Returns the current Unix time in whole seconds.
 */
package in.calteria.util;

public final class CalteriaTimeUtilKt {

    public static final long getCurrentEpochInSeconds() {
        // Integer division truncates, so 5999 ms gives 5 s.
        return System.currentTimeMillis() / 1000L;
    }
}

package in.calteria.pillion.ridecharges.driver;

import java.util.concurrent.TimeUnit;

/**
 * UNDEFINED_ETA is Long.MAX_VALUE, so it sorts after every real ETA, and adding to it overflows.
 */
final public class EtaDriverKt {
    /**
     * Delay before retrying to fetch the eta.
     */
    private static final long RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5);
    /**
     * Marks an eta that is not known.
     */
    public static final long UNDEFINED_ETA = Long.MAX_VALUE;

    /**
     * Returns the five-second retry delay as 5000 ms.
     */
    public static final long getRETRY_DELAY_MILLIS() {
        return RETRY_DELAY_MILLIS;
    }
}

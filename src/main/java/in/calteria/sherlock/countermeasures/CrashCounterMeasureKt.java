/*
 * randomDelay returns a new random value from 15000 to 44999 inclusive.
 */
package in.calteria.sherlock.countermeasures;

import java.util.Random;

public final class CrashCounterMeasureKt {
    public static final long randomDelay() {
        return (new Random()).nextInt(30000) + 15000;
    }
}

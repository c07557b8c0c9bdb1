/*
 * Reports whether the cached auxiliary config is stale by comparing the time since the stored
 * fetch time against the stored TTL. For example, a fetch at 1000 ms with a TTL of 5000 ms counts
 * as expired from 6000 ms onward.
 */
package in.calteria.auxServerConfiguration.expirationHanlder;

import ib.AppConfig;
import ib.Clock;

public final class AuxConfigResponseExpiryChecker {
    public static final AuxConfigResponseExpiryChecker INSTANCE;

    public final boolean hasAuxConfigTTLExpired() {
        long lastFetchedTimeInMillis = AppConfig.getInstance().getAuxConfigFetchTime();
        long currentTimeInMillis = Clock.currentTimeMillis();
        return (currentTimeInMillis - lastFetchedTimeInMillis) >= AppConfig.getInstance().getAuxConfigTtl();
    }

    private AuxConfigResponseExpiryChecker() {}

    static {
        AuxConfigResponseExpiryChecker instance = new AuxConfigResponseExpiryChecker();
        INSTANCE = instance;
    }

}

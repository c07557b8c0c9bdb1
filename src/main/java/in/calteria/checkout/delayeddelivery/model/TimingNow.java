/*
 * Stateless timing value; the private constructor makes INSTANCE the only object, so comparison by
 * identity works.
 */
package in.calteria.checkout.delayeddelivery.model;

import org.jetbrains.annotations.NotNull;

public final class TimingNow implements Timing {
    @NotNull
    public static final TimingNow INSTANCE = new TimingNow();

    private TimingNow() {
    }
}

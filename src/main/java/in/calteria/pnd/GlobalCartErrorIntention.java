package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class GlobalCartErrorIntention extends PnDIntention {
    @NotNull
    public static final GlobalCartErrorIntention INSTANCE = new GlobalCartErrorIntention();

    private GlobalCartErrorIntention() {
        super(null);
    }
}

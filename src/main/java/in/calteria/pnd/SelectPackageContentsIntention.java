package in.calteria.pnd;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance; the private constructor keeps it the only one.
 */
public final class SelectPackageContentsIntention extends PnDIntention {
    @NotNull
    public static final SelectPackageContentsIntention INSTANCE = new SelectPackageContentsIntention();

    private SelectPackageContentsIntention() {
        super(null);
    }
}

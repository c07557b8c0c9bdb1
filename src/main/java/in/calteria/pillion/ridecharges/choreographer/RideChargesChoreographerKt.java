package in.calteria.pillion.ridecharges.choreographer;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the file-level text shown in place of an ETA that is not known.
 */
public final class RideChargesChoreographerKt {
    /**
     * Placeholder text for an ETA that is not available.
     */
    @NotNull
    private static final String ETA_NA = "--";
}

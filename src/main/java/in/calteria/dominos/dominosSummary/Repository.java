package in.calteria.dominos.dominosSummary;

import org.jetbrains.annotations.NotNull;

import pf.u_2;

public interface Repository {

    /**
     * Saving takes the whole summary screen data, not a cart alone.
     */
    @NotNull
    u_2<Boolean> saveCartToDB(@NotNull DominosSummaryScreenData dominosSummaryScreenData);
}

package in.calteria.dominos.dominosSummary;

import org.jetbrains.annotations.NotNull;

public final class NavigateToStoreEffect extends DominosSummaryEffect {
    @NotNull
    public static final NavigateToStoreEffect INSTANCE = new NavigateToStoreEffect();

    /**
     * The private constructor keeps INSTANCE the only value, so identity checks are enough.
     */
    private NavigateToStoreEffect() {
    }
}

package in.calteria.dominos.dominosSummary;

import org.jetbrains.annotations.NotNull;

public final class NavigateToCheckoutEffect extends DominosSummaryEffect {
    @NotNull
    public static final NavigateToCheckoutEffect INSTANCE = new NavigateToCheckoutEffect();

    /**
     * The private constructor keeps INSTANCE the only value, so identity checks are enough.
     */
    private NavigateToCheckoutEffect() {
    }
}

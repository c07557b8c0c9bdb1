package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class DismissEffect extends DominosEffect {
    /**
     * Stateless effect; the private constructor keeps this INSTANCE the only one.
     */
    @NotNull
    public static final DismissEffect INSTANCE;

    static {
        DismissEffect dismissEffect = new DismissEffect();
        INSTANCE = dismissEffect;
    }

    private DismissEffect() {
        super(null);
    }
}

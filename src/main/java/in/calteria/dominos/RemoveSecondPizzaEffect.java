package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class RemoveSecondPizzaEffect extends DominosEffect {
    /**
     * Stateless effect; the private constructor keeps this INSTANCE the only one shared instance.
     */
    @NotNull
    public static final RemoveSecondPizzaEffect INSTANCE;

    static {
        RemoveSecondPizzaEffect removeSecondPizzaEffect = new RemoveSecondPizzaEffect();
        INSTANCE = removeSecondPizzaEffect;
    }

    private RemoveSecondPizzaEffect() {
        super(null);
    }
}

package in.calteria.dominos;

import org.jetbrains.annotations.NotNull;

public final class RemoveFirstPizzaEffect extends DominosEffect {
    /**
     * Stateless effect; the private constructor keeps this INSTANCE the only one shared.
     */
    @NotNull
    public static final RemoveFirstPizzaEffect INSTANCE;

    static {
        RemoveFirstPizzaEffect removeFirstPizzaEffect = new RemoveFirstPizzaEffect();
        INSTANCE = removeFirstPizzaEffect;
    }

    private RemoveFirstPizzaEffect() {
        super(null);
    }
}

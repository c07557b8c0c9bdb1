package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton effect with no equals override, so it matches by identity.
 */
public final class CartIconClickedEffect implements HomeEffect {

    @NotNull
    public static final CartIconClickedEffect INSTANCE = new CartIconClickedEffect();

    private CartIconClickedEffect() {
    }
}

package in.calteria.revampedorderdetails.model;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; use INSTANCE, since the private constructor blocks new instances and
 * callers may compare effects by identity.
 */
public final class BackClickedEffect implements OrderDetailEffect {
    @NotNull
    public static final BackClickedEffect INSTANCE = new BackClickedEffect();

    private BackClickedEffect() {}
}

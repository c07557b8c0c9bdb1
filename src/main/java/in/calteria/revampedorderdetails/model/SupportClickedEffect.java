package in.calteria.revampedorderdetails.model;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; always use INSTANCE, because the private constructor prevents other
 * instances.
 */
public final class SupportClickedEffect implements OrderDetailEffect {
    @NotNull
    public static final SupportClickedEffect INSTANCE = new SupportClickedEffect();

    private SupportClickedEffect() {}
}

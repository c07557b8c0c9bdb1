/*
 * Stateless singleton effect asking to open the login flow, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class OpenLoginFlowEffect implements OthersEffect {
    @NotNull
    public static final OpenLoginFlowEffect INSTANCE = new OpenLoginFlowEffect();

    private OpenLoginFlowEffect() {

    }
}

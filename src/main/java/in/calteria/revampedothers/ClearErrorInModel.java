/*
 * Stateless singleton event asking to clear the error held in the model, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class ClearErrorInModel implements OthersEvent {
    @NotNull
    public static final ClearErrorInModel INSTANCE = new ClearErrorInModel();

    private ClearErrorInModel() {

    }
}

package in.calteria.profile.confirmAccountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no state, so one shared instance is used and the constructor stays private.
 */
public final class DeleteAccountButtonClicked extends ConfirmAccountDeletionEvent {
    @NotNull
    public static final DeleteAccountButtonClicked INSTANCE = new DeleteAccountButtonClicked();

    private DeleteAccountButtonClicked() {
        super(null);
    }
}

package in.calteria.profile.confirmAccountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Effect with no payload, so a single shared INSTANCE stands for every request.
 */
public final class OpenDialogForDeleteConfirmation extends ConfirmAccountDeletionEffect {
    @NotNull
    public static final OpenDialogForDeleteConfirmation INSTANCE = new OpenDialogForDeleteConfirmation();

    private OpenDialogForDeleteConfirmation() {
        super(null);
    }
}

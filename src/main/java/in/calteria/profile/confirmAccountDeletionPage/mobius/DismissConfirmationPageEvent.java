package in.calteria.profile.confirmAccountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no state, so callers always use the single INSTANCE here.
 */
public final class DismissConfirmationPageEvent extends ConfirmAccountDeletionEvent {
    @NotNull
    public static final DismissConfirmationPageEvent INSTANCE = new DismissConfirmationPageEvent();

    private DismissConfirmationPageEvent() {
        super(null);
    }
}

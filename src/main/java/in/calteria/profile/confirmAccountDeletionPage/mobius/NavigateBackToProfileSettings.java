package in.calteria.profile.confirmAccountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Event with no payload, exposed only through its shared INSTANCE.
 */
public final class NavigateBackToProfileSettings extends ConfirmAccountDeletionEvent {
    @NotNull
    public static final NavigateBackToProfileSettings INSTANCE = new NavigateBackToProfileSettings();

    private NavigateBackToProfileSettings() {
        super(null);
    }
}

package in.calteria.profile.confirmAccountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Event with no payload, exposed only through its shared INSTANCE.
 */
public final class UserLogoutEvent extends ConfirmAccountDeletionEvent {
    @NotNull
    public static final UserLogoutEvent INSTANCE = new UserLogoutEvent();

    private UserLogoutEvent() {
        super(null);
    }
}

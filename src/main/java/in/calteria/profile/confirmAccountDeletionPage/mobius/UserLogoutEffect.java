package in.calteria.profile.confirmAccountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no state; the private constructor keeps INSTANCE as the only value.
 */
public final class UserLogoutEffect extends ConfirmAccountDeletionEffect {
    @NotNull
    public static final UserLogoutEffect INSTANCE = new UserLogoutEffect();

    private UserLogoutEffect() {
        super(null);
    }
}

package in.calteria.profile.accountDeletionPage.mobius;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton. The constructor is private, so use INSTANCE.
 */
public final class FetchAccountDeletionPageEffect extends AccountDeletionEffect {
    @NotNull
    public static final FetchAccountDeletionPageEffect INSTANCE = new FetchAccountDeletionPageEffect();

    private FetchAccountDeletionPageEffect() {
        super(null);
    }
}

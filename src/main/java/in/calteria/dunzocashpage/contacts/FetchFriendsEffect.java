/*
 * Payload-free effect whose only instance is INSTANCE; the base constructor receives null.
 */
package in.calteria.dunzocashpage.contacts;

public final class FetchFriendsEffect extends InviteFriendsPageEffect {
    public static final FetchFriendsEffect INSTANCE = new FetchFriendsEffect();
    private FetchFriendsEffect() {
        super(null);
    }
}

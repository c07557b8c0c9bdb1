/*
 * Payload-free event whose only instance is INSTANCE; the base constructor receives null.
 */
package in.calteria.dunzocashpage.contacts;

public final class DismissSearchEvent extends InviteFriendsPageEvent {
    public static final DismissSearchEvent INSTANCE = new DismissSearchEvent();
    private DismissSearchEvent() {
        super(null);
    }
}

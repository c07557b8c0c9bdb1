/*
 * Payload-free event whose only instance is INSTANCE; the base constructor receives null.
 */
package in.calteria.dunzocashpage.contacts;

public final class ClearSearchKeyEvent extends InviteFriendsPageEvent {
    public static final ClearSearchKeyEvent INSTANCE = new ClearSearchKeyEvent();
    private ClearSearchKeyEvent() {
        super(null);
    }
}

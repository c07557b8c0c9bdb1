/*
 * Sent to refetch: the update marks contacts as fetching and issues a fetch effect.
 */
package in.calteria.dunzocashpage.contacts;

public final class InviteFriendsRetryEvent extends InviteFriendsPageEvent {
	public static final InviteFriendsRetryEvent INSTANCE = new InviteFriendsRetryEvent();

	private InviteFriendsRetryEvent() {
		super(null);
	}
}

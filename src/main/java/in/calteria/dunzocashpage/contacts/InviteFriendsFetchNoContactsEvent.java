package in.calteria.dunzocashpage.contacts;

/**
 * Triggered when the fetched list of contacts is empty
 */
public final class InviteFriendsFetchNoContactsEvent extends InviteFriendsPageEvent {
	public static final InviteFriendsFetchNoContactsEvent INSTANCE = new InviteFriendsFetchNoContactsEvent();

	/**
	 * Private, so INSTANCE is the only one; emitted for an empty list.
	 */
	private InviteFriendsFetchNoContactsEvent() {
		super(null);
	}
}

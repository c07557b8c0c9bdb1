package in.calteria.dunzocashpage.contacts;

/**
 * Represents the event in which we fail to fetch contacts.
 */
public final class InviteFriendsFetchFailedEvent extends InviteFriendsPageEvent {
	public static final InviteFriendsFetchFailedEvent INSTANCE = new InviteFriendsFetchFailedEvent();

	/**
	 * Private, so INSTANCE is the only failed event; it carries no data.
	 */
	private InviteFriendsFetchFailedEvent() {
		super(null);
	}
}

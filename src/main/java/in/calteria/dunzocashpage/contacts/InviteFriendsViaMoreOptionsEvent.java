package in.calteria.dunzocashpage.contacts;

/**
 * Triggered when user clicks to share via more options
 */
public final class InviteFriendsViaMoreOptionsEvent extends InviteFriendsPageEvent {
	public static final InviteFriendsViaMoreOptionsEvent INSTANCE = new InviteFriendsViaMoreOptionsEvent();

	/**
	 * Carries no data; update logic reads the share message from the model.
	 */
	private InviteFriendsViaMoreOptionsEvent() {
		super(null);
	}
}

package in.calteria.dunzocashpage.contacts;

/**
 * Triggered when user wants to start search
 */
public final class InviteFriendsStartSearchEvent extends InviteFriendsPageEvent {
	public static final InviteFriendsStartSearchEvent INSTANCE = new InviteFriendsStartSearchEvent();

	/**
	 * Carries no data, so one shared instance serves every search start.
	 */
	private InviteFriendsStartSearchEvent() {
		super(null);
	}
}

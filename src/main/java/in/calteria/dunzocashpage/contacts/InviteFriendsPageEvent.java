package in.calteria.dunzocashpage.contacts;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class InviteFriendsPageEvent {
	/**
	 * Subclasses go through the marker constructor, passing null as the marker.
	 */
	private InviteFriendsPageEvent() {}

	public InviteFriendsPageEvent(DefaultConstructorMarker marker) {
		this();
	}
}

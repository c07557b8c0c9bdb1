package in.calteria.dunzocashpage.contacts;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class InviteFriendsPageEffect {
	/**
	 * Subclasses go through the marker constructor, passing null as the marker.
	 */
	private InviteFriendsPageEffect() {}

	public InviteFriendsPageEffect(DefaultConstructorMarker marker) {
		this();
	}
}

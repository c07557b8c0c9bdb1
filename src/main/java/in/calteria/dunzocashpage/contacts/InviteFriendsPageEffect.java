package in.calteria.dunzocashpage.contacts;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class InviteFriendsPageEffect {
	/**
	 * Kotlin subclasses use the no-argument constructor; others pass null as the marker.
	 */
	protected InviteFriendsPageEffect() {}

	public InviteFriendsPageEffect(DefaultConstructorMarker marker) {
		this();
	}
}

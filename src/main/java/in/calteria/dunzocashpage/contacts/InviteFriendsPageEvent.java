package in.calteria.dunzocashpage.contacts;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class InviteFriendsPageEvent {
	/**
	 * Kotlin subclasses use the no-argument constructor; others pass null as the marker.
	 */
	protected InviteFriendsPageEvent() {}

	public InviteFriendsPageEvent(DefaultConstructorMarker marker) {
		this();
	}
}

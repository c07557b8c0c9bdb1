/*
 * Turns a fetched contact list into a page event. A non-empty list becomes a success event that
 * carries the list, and an empty list becomes the shared no-contacts event.
 */
package in.calteria.dunzocashpage.contacts;

import io.reactivex.functions.Function;

import java.util.List;

final class FetchContactsMapper implements Function<List<NotOnCalteriaContact>, InviteFriendsPageEvent> {
	public static final FetchContactsMapper INSTANCE = new FetchContactsMapper();

	private FetchContactsMapper() {}

	@Override
	public final InviteFriendsPageEvent apply(List<NotOnCalteriaContact> notOnCalteriaContacts) {
		if (!notOnCalteriaContacts.isEmpty()) {
			return new InviteFriendsFetchSucceedEvent(notOnCalteriaContacts);
		} else {
			return InviteFriendsFetchNoContactsEvent.INSTANCE;
		}
	}
}

/*
 * Maps any throwable to the one shared fetch-failed event and drops the error itself, so the error
 * must be logged earlier in the chain.
 */
package in.calteria.dunzocashpage.contacts;

import io.reactivex.functions.Function;

final class FetchFailedMapper implements Function<Throwable, InviteFriendsPageEvent> {
	public static final FetchFailedMapper INSTANCE = new FetchFailedMapper();

	private FetchFailedMapper() {}

	@Override
	public final InviteFriendsFetchFailedEvent apply(Throwable throwable) {
		return InviteFriendsFetchFailedEvent.INSTANCE;
	}
}

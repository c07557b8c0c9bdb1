/*
 * Chooses the first model and effects when the page loop starts.
 */
package in.calteria.dunzocashpage.contacts;

import com.spotify.mobius.First;
import com.spotify.mobius.Init;

import in.calteria.dunzocashpage.referral.AsyncOp;

import kotlin.collections.SetsKt;

public final class InviteFriendsPageInitLogic implements Init<InviteFriendsPageModel, InviteFriendsPageEffect> {
	public static final InviteFriendsPageInitLogic INSTANCE = new InviteFriendsPageInitLogic();

	private InviteFriendsPageInitLogic() {}

	@Override
	public final First<InviteFriendsPageModel, InviteFriendsPageEffect> init(InviteFriendsPageModel model) {
		// Both IDLE and IN_FLIGHT start a fresh fetch, so a model restored mid-fetch requests
		// contacts again. SUCCESS or FAILURE keep the model and issue no effect.
		if (model.getFetchContactsAsyncOp() == AsyncOp.IN_FLIGHT
			|| model.getFetchContactsAsyncOp() == AsyncOp.IDLE
		) {
			return First.first(model.fetchingContacts(), SetsKt.<InviteFriendsPageEffect>setOf(FetchFriendsEffect.INSTANCE));
		} else {
			return First.first(model);
		}
	}
}

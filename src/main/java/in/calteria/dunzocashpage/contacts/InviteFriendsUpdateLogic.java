/*
 * Pure update step for the invite page. Each event first picks a new model through the model's own
 * transition methods, and a second pass then chooses effects. Fetch results, retry and search
 * events change the model. The two share events leave the model unchanged and only dispatch an
 * effect that carries the share message from the model's banner data. Any other event type throws.
 */
package in.calteria.dunzocashpage.contacts;

import com.spotify.mobius.Next;
import com.spotify.mobius.Update;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;

public final class InviteFriendsUpdateLogic implements Update<InviteFriendsPageModel, InviteFriendsPageEvent, InviteFriendsPageEffect> {
	public static final InviteFriendsUpdateLogic INSTANCE = new InviteFriendsUpdateLogic();

	private InviteFriendsUpdateLogic() {}

	@Override
	public final Next<InviteFriendsPageModel, InviteFriendsPageEffect> update(
		InviteFriendsPageModel model,
		InviteFriendsPageEvent event
	) {
		InviteFriendsPageModel updatedModel;
		if (event instanceof InviteFriendsFetchSucceedEvent) {
			updatedModel = model.fetchSucceeded(((InviteFriendsFetchSucceedEvent) event).getContacts());
		} else if (event instanceof InviteFriendsFetchNoContactsEvent) {
			updatedModel = model.fetchNoContacts();
		} else if (event instanceof InviteFriendsFetchFailedEvent) {
			updatedModel = model.fetchFailed();
		} else if (event instanceof InviteFriendsRetryEvent) {
			updatedModel = model.fetchingContacts();
		} else if (event instanceof InviteFriendsStartSearchEvent) {
			updatedModel = model.startSearch();
		} else if (event instanceof SearchEvent) {
			updatedModel = model.search(((SearchEvent) event).getSearchKey());
		} else if (event instanceof ClearSearchKeyEvent) {
			updatedModel = model.clearFilter();
		} else if (event instanceof DismissSearchEvent) {
			updatedModel = model.dismissSearch();
		} else if (event instanceof InviteFriendsViaWhatsAppEvent
			|| event instanceof InviteFriendsViaMoreOptionsEvent) {
			updatedModel = model;
		} else {
			// Any new event subtype must be added to this chain, or update throws for it.
			throw new NoWhenBranchMatchedException();
		}

		// The second pass tests the event again. Retry keeps the new model and adds a fetch
		// effect, so a FAILURE model becomes fetching with one FetchFriendsEffect.
		if (event instanceof InviteFriendsRetryEvent) {
			return Next.next(updatedModel, SetsKt.<InviteFriendsPageEffect>setOf(FetchFriendsEffect.INSTANCE));
		} else if (event instanceof InviteFriendsViaWhatsAppEvent) {
			return Next.dispatch(
				SetsKt.<InviteFriendsPageEffect>setOf(new InviteFriendsViaWhatsAppEffect(model.getContactsPageBannerAndTip().getShareMessage()))
			);
		} else if (event instanceof InviteFriendsViaMoreOptionsEvent) {
			return Next.dispatch(
				SetsKt.<InviteFriendsPageEffect>setOf(new InviteFriendsViaMoreOptionsEffect(model.getContactsPageBannerAndTip().getShareMessage()))
			);
		} else {
			return Next.next(updatedModel);
		}
	}
}

/*
 * Builds the Mobius effect handler that routes each page effect by its class. A fetch effect
 * becomes a repository call on the IO scheduler, and its list or failure turns into a page event
 * fed back to the loop. Share effects call the page action with the effect's message on the UI
 * scheduler. The repository, action and schedulers are passed in on each call, so the shared
 * instance holds no state.
 */
package in.calteria.dunzocashpage.contacts;

import com.spotify.mobius.rx2.RxMobius;

import in.calteria.pillion.architecture.SchedulersProvider;

import io.reactivex.ObservableTransformer;

public final class InviteFriendsEffectHandler {
	public static final InviteFriendsEffectHandler INSTANCE = new InviteFriendsEffectHandler();

	private InviteFriendsEffectHandler() {}

	public final ObservableTransformer<InviteFriendsPageEffect, InviteFriendsPageEvent> createEffectHandler(
		InviteFriendsRepository repository,
		InviteFriendsPageAction inviteFriendsPageAction,
		SchedulersProvider schedulersProvider
	) {
		return RxMobius
			.<InviteFriendsPageEffect, InviteFriendsPageEvent>subtypeEffectHandler()
			.addTransformer(FetchFriendsEffect.class, getContacts(repository, schedulersProvider))
			.addConsumer(
				InviteFriendsViaWhatsAppEffect.class,
				effect -> inviteFriendsPageAction.shareViaWhatsApp(effect.getShareMessage()),
				schedulersProvider.getUi()
			)
			.addConsumer(
				InviteFriendsViaMoreOptionsEffect.class,
				effect -> inviteFriendsPageAction.shareViaMoreOptions(effect.getShareMessage()),
				schedulersProvider.getUi()
			)
			.build();
	}

	private final ObservableTransformer<FetchFriendsEffect, InviteFriendsPageEvent> getContacts(
		InviteFriendsRepository repository,
		SchedulersProvider schedulersProvider
	) {
		// flatMapSingle runs each fetch on its own, so overlapping retries can all complete and
		// emit their events in any order.
		return fetchFriendsEffect -> fetchFriendsEffect
			.flatMapSingle(effect ->
				repository.fetchNotOnCalteriaContacts()
					.subscribeOn(schedulersProvider.getIo())
					.map(FetchContactsMapper.INSTANCE)
					.doOnError(ErrorLogger.INSTANCE)
					.onErrorReturn(FetchFailedMapper.INSTANCE)
			);
	}
}

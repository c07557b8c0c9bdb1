/*
 * Sets the inviteFriendsApi field on a NotOnCalteriaContactsFragment from a Provider.
 * injectMembers asks the provider for a value on each call, so whether fragments share one
 * InviteFriendsApi depends on the provider passed to create. The static injectInviteFriendsApi
 * lets a component assign an already-resolved value without building this injector.
 */
package in.calteria.dunzocashpage.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotOnCalteriaContactsFragment_MembersInjector
        implements MembersInjector<NotOnCalteriaContactsFragment> {
    private final Provider<InviteFriendsApi> inviteFriendsApiProvider;

    public NotOnCalteriaContactsFragment_MembersInjector(Provider<InviteFriendsApi> inviteFriendsApiProvider) {
        this.inviteFriendsApiProvider = inviteFriendsApiProvider;
    }

    public static MembersInjector<NotOnCalteriaContactsFragment> create(
            Provider<InviteFriendsApi> inviteFriendsApiProvider) {
        return new NotOnCalteriaContactsFragment_MembersInjector(inviteFriendsApiProvider);
    }

    @Override
    public final void injectMembers(NotOnCalteriaContactsFragment instance) {
        injectInviteFriendsApi(instance, inviteFriendsApiProvider.get());
    }

    public static void injectInviteFriendsApi(
            NotOnCalteriaContactsFragment instance, InviteFriendsApi inviteFriendsApi) {
        instance.inviteFriendsApi = inviteFriendsApi;
    }
}

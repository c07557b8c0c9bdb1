/*
 * Declares the single injection target, NotOnCalteriaContactsFragment, for a component marked
 * @ActivityScope.
 */
package in.calteria.dunzocashpage.contacts.di;

import in.calteria.dunzocashpage.contacts.NotOnCalteriaContactsFragment;
import in.calteria.home.di.ActivityScope;

@ActivityScope
public interface InviteFriendsComponent {

    void inject(NotOnCalteriaContactsFragment notOnCalteriaContactsFragment);
}

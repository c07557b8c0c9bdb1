/*
 * Source of contacts for the fetch effect, whose errors become the failed event.
 */
package in.calteria.dunzocashpage.contacts;

import io.reactivex.Single;

import java.util.List;

public interface InviteFriendsRepository {

	Single<List<NotOnCalteriaContact>> fetchNotOnCalteriaContacts();
}

/*
 * Screen operations the renderer calls. Each render issues a set of show and hide calls that fit
 * the current fetch state and search mode.
 */
package in.calteria.dunzocashpage.contacts;

import in.calteria.dunzocashpage.referral.CalteriaCashResponse;

import java.util.List;

public interface InviteFriendsView {
	void showAllContacts(List<NotOnCalteriaContact> notOnCalteriaContacts);
	void showFilteredContacts(List<NotOnCalteriaContact> filteredContacts);
	/**
	 * Used outside search mode, where search mode uses showAllContacts and showFilteredContacts
	 * instead.
	 */
	void showContacts(List<NotOnCalteriaContact> notOnCalteriaContacts);

	void showLoading();
	void hideLoading();

	void showErrorScreen();
	void showNoContactsScreen();

	void hideKeyboard();
	void showKeyboardAndFocusEditText();

	void showSearchIcon();

	void showSearchHeader();
	void hideSearchHeader();

	void showBanner(CalteriaCashResponse.ContactsPage bannerAndTip);
	void hideBanner();

	void showToolbar();
	void hideToolbar();

	void showShareContainer();
	void hideShareContainer();

	void hideSearch();
}

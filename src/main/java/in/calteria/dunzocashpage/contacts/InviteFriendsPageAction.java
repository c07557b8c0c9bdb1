/*
 * Share operations the effect handler calls on the UI scheduler.
 */
package in.calteria.dunzocashpage.contacts;

public interface InviteFriendsPageAction {
	void shareViaWhatsApp(String message);
	void shareViaMoreOptions(String shareMessage);
}

/*
 * A tap to share via WhatsApp; the update dispatches an effect with the banner's share message.
 */
package in.calteria.dunzocashpage.contacts;

public final class InviteFriendsViaWhatsAppEvent extends InviteFriendsPageEvent {
	public static final InviteFriendsViaWhatsAppEvent INSTANCE = new InviteFriendsViaWhatsAppEvent();

	private InviteFriendsViaWhatsAppEvent() {
		super(null);
	}
}

/*
 * Builds fixed ChatBubbleData values typed as TrackOrderChatInfo, so chat views can be shown
 * without server data. Each getter creates new objects on every call and passes the constructor
 * arguments by position, with null in the slots it leaves empty.
 */
package in.calteria.revampedtasktracking.customviews;

import com.calteria.pojo.SpanText;

import in.calteria.home.action.PartnerConversationAction;
import in.calteria.home.http.ActionButtonUI;
import in.calteria.revampedtasktracking.data.remotemodels.ChatBubbleData;
import in.calteria.revampedtasktracking.interfaces.TrackOrderChatInfo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StubChatData {
	public static final StubChatData INSTANCE;

	public final TrackOrderChatInfo getStubChat() {
		// The fullest stub fills every list slot. It has one text line, two identical action
		// buttons that open a partner conversation, and one image link. It also sets the color and
		// an animation link.
		return new ChatBubbleData(new SpanText("Confirm items to proceed", null), CollectionsKt.listOf(new SpanText("Are these the items you were looking for?", null)), CollectionsKt.listOf(new ActionButtonUI[]{new ActionButtonUI(new SpanText("Chat With me", null), "#ffffff", null, new PartnerConversationAction("PARTNER_CONVERSATION", "ccc6e59c-0c7d-4b03-a822-20331a8cfabe"), false, false), new ActionButtonUI(new SpanText("Chat With me", null), "#ffffff", null, new PartnerConversationAction("PARTNER_CONVERSATION", "ccc6e59c-0c7d-4b03-a822-20331a8cfabe"), false, false)}), CollectionsKt.listOf("https://images.example/3cb681f9-90c8-4b1c-a61c-337d14005c08"), null, "#00D290", null, "https://animations.example/queued.json");
	}

	public final TrackOrderChatInfo getStubChatNormal2() {
		// The body holds two lines, and the button, image and animation slots are left null, so
		// only text and color are set.
		List list = CollectionsKt.listOf(new SpanText[]{new SpanText("Are these the items? Confirm or else I am gonna eat your order. hehehehe", null), new SpanText("Confirm items to proceed", null)});
		return new ChatBubbleData(new SpanText("Confirm items to proceed or else I am gonna eat your order. hehehehe", null), list, null, null, null, "#00D290", null, null);
	}

	public final TrackOrderChatInfo getStubChatNormal() {
		// Matches getStubChatNormal2 but with its body lines in a different order and wording.
		List list = CollectionsKt.listOf(new SpanText[]{new SpanText("Are these the items?", null), new SpanText("Confirm items to proceed or else I am gonna eat your order. hehehehe", null)});
		return new ChatBubbleData(new SpanText("Confirm items to proceed or else I am gonna eat your order. hehehehe", null), list, null, null, null, "#00D290", null, null);
	}

	private StubChatData() {

	}

	static {
		// A single shared instance, created when the class loads; the constructor is private.
		INSTANCE = new StubChatData();
	}
}

package `in`.calteria.revampedtasktracking.viewholder

import com.calteria.user.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.images.ImageLoadRequest
import com.calteria.utils.setVisibleOrGone
import `in`.calteria.revampedtasktracking.customviews.ChatBubbleViewRenderer
import `in`.calteria.revampedtasktracking.interfaces.TrackOrderPartnerInfo
import json.adapters.WidgetModel
import widget.WidgetCallback

/**
 * The partner card of order tracking: the partner's icon and title, a call button when the widget
 * carries a phone action, and the partner chat bubble when there is chat data and the chat is not
 * hidden. A tap on the card performs the widget's own action, if it has one.
 */
class TrackOrderPartnerVH(itemView: View) : TrackOrderBaseViewHolder<TrackOrderPartnerInfo>(itemView) {

    companion object {
        @LayoutRes
        const val LAYOUT = R.layout.layout_track_order_partner
    }

    private val animationLayout: View = itemView.findViewById(R.id.animation_layout)
    private val ivPartnerIcon: ImageView = itemView.findViewById(R.id.ivPartnerIcon)
    private val tvPartnerTitle: TextView = itemView.findViewById(R.id.tvPartnerTitle)
    private val callPartner: ImageView = itemView.findViewById(R.id.call_partner)
    private val chatBubbleRoot: ConstraintLayout = itemView.findViewById(R.id.clChatLayout)
    private val chatBubbleViewRenderer = ChatBubbleViewRenderer(chatBubbleRoot)

    override fun getAnimationLayout(): View = animationLayout

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as TrackOrderPartnerInfo
        ImageLoadRequest.ImageRequestBuilder(ivPartnerIcon, model.iconUrl()).loadWithState()
        tvPartnerTitle.text = model.title()

        val phoneAction = model.partnerPhoneAction()
        callPartner.setVisibleOrGone(phoneAction != null)
        callPartner.setOnClickListener { phoneAction?.let { widgetCallback.onItemClicked(it) } }

        itemView.setOnClickListener { model.widgetAction()?.let { widgetCallback.onItemClicked(it) } }

        val chat = model.chatInfo()
        chatBubbleRoot.setVisibleOrGone(chat != null && model.hideChatButton() != true)
        if (chat != null && model.hideChatButton() != true) {
            // The animate flag is read before the widget's animation state is reset, so only the
            // first bind after new data animates the bubble.
            chatBubbleViewRenderer.renderChatBubble(chat, model.animate(), widgetCallback)
            model.resetAnimationState(false)
        }
    }
}

/*
 * Binds an inactive channel row that is either collapsed, showing the title and a down arrow, or
 * expanded, adding the subtitle, the chat button and an up arrow. The expanded flag is read on
 * every bind. The adapter toggles the flag and rebinds the row to switch between the two states.
 */
package `in`.calteria.freshbot.ui

import com.calteria.user.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class InactiveItemViewHolder(itemView: View) : FreshbotItemViewHolder(itemView) {

    private val title = itemView.findViewById<TextView>(R.id.channel_inactive_title)
    private val arrowIc = itemView.findViewById<ImageView>(R.id.channel_inactive_ic)
    private val subtitle = itemView.findViewById<TextView>(R.id.channel_inactive_subtitle)
    private val chatBtn = itemView.findViewById<TextView>(R.id.channel_inactive_btn)

    fun bind(inactiveChannelItem: InactiveChannelItem, callback: FreshbotAdapterCallback) {
        title.text = inactiveChannelItem.title
        subtitle.text = inactiveChannelItem.subTitle
        chatBtn.text = inactiveChannelItem.buttonText
        if (inactiveChannelItem.expanded) {
            subtitle.visibility = View.VISIBLE
            chatBtn.visibility = View.VISIBLE
            arrowIc.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp)
            // This fires on every bind while the row is expanded, including rebinds after
            // scrolling, not only at the moment it expands.
            callback.onInactiveItemExpand(inactiveChannelItem.id)
        } else {
            subtitle.visibility = View.GONE
            chatBtn.visibility = View.GONE
            arrowIc.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
        }
        // Only the button opens the chat, and it reports the channel as inactive (false); the
        // button is hidden while the row is collapsed.
        chatBtn.setOnClickListener {
            callback.onChatClicked(
                inactiveChannelItem.id,
                false,
                inactiveChannelItem.uploadType
            )
        }
    }
}

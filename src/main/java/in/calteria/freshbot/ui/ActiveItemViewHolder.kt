/*
 * Shows an active channel row's title and button text, and makes a tap anywhere on the row open
 * the chat.
 */
package `in`.calteria.freshbot.ui

import com.calteria.user.R
import android.view.View
import android.widget.TextView

class ActiveItemViewHolder(
    itemView: View
) :
    FreshbotItemViewHolder(itemView) {

    private val title = itemView.findViewById<TextView>(R.id.channel_active_title)
    private val chatBtn = itemView.findViewById<TextView>(R.id.channel_active_btn)

    fun bind(activeChannelItem: ActiveChannelItem, callback: FreshbotAdapterCallback) {
        title.text = activeChannelItem.title
        chatBtn.text = activeChannelItem.buttonText
        // The listener covers the whole row, not just the button, and reports the channel as
        // active (true) along with its upload type.
        itemView.setOnClickListener {
            callback.onChatClicked(
                activeChannelItem.id,
                true,
                activeChannelItem.uploadType
            )
        }
    }
}

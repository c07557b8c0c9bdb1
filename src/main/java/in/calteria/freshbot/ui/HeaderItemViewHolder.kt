/*
 * Holds a section header's text view and fills it with the header's title on each bind.
 */
package `in`.calteria.freshbot.ui

import com.calteria.user.R
import android.view.View
import android.widget.TextView

class HeaderItemViewHolder(itemView: View) : FreshbotItemViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.freshbot_channel_header_text)

    fun bind(headerItem: HeaderItem) {
        title.text = headerItem.title
    }
}

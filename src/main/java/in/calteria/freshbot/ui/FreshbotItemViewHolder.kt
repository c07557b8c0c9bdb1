/*
 * Common holder base, so the adapter can hold any row type.
 */
package `in`.calteria.freshbot.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class FreshbotItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

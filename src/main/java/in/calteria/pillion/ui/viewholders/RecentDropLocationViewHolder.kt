/*
 * Fills one recent drop location row. It applies the given separator visibility, shows the two
 * address parts joined by a comma, and logs whether text was set. A tap on the row layout calls
 * the supplied callback.
 */
package `in`.calteria.pillion.ui.viewholders

import com.calteria.user.R
import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.Addresses
import logging.CrashlyticsLogger

class RecentDropLocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  @SuppressLint("SetTextI18n")
  fun bind(addresses: Addresses, visibility: Int, onItemClick: () -> Unit) {
    // The separator lookup is null-safe, so a layout without it is skipped; for example, View.GONE
    // hides it.
    itemView.findViewById<View>(R.id.separator)?.apply {
      this.visibility = visibility
    }
    // If address_text is not an AppCompatTextView, the text stays unset and the log records that.
    val addressTv = itemView.findViewById<View>(R.id.address_text) as? AppCompatTextView
    // For example, parts "A" and "B" display as "A, B".
    addressTv?.text = addresses.street_address + ", " + addresses.address_line
    CrashlyticsLogger.errorTagged("Recent", "address set=${addressTv?.text != null}", null)

    (itemView.findViewById<View>(R.id.location_layout) as? ConstraintLayout)?.setOnClickListener {
      // If location_layout is missing or not a ConstraintLayout, the row gets no click handler.
      onItemClick()
    }
  }
}

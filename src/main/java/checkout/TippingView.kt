package checkout

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The tipping widget as its renderer sees it: the root, the title with its icon, the subtitle,
 * the footer text and the list of tip options.
 */
interface TippingView {
    fun root(): ViewGroup

    fun title(): TextView

    fun titleIcon(): ImageView

    fun subtitle(): TextView

    fun footerText(): TextView

    fun tippingWidget(): RecyclerView
}

/*
 * Sealed base for result rows; each row gives its layout id and binds itself.
 */
package `in`.calteria.pillion.bookmyride.adapter

import android.view.View

sealed class SearchViewType {

    abstract val layoutId: Int

    abstract fun bind(itemView: View)
}

/*
 * Backs a four-column grid of widget items and hands each holder its item plus shared values for
 * enabled state, separator visibility, source and landing page. Callers set enabled, source and
 * landingPage before gridWidgetItems, because only the list setter triggers a rebind.
 */
package `in`.calteria.home.widgets.grid

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.GridWidgetItem

class Grid4ColumnsAdapter(
    private val actionListener: HomeScreenActionListener,
    private val isMoreCategories: Boolean
) : RecyclerView.Adapter<Grid4ColumnsItemViewHolder>() {
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private lateinit var layoutInflater: LayoutInflater

    private val items: MutableList<GridWidgetItem> = mutableListOf()

    var enabled: Boolean = true
    var gridWidgetItems: List<GridWidgetItem>
        get() = items
        set(value) {
            items.clear()
            // Copies the incoming elements into the owned buffer, so later changes to the caller's
            // list don't reach the adapter.
            items += value
            notifyDataSetChanged()
        }
    var source: String = ""
    var landingPage: String = ""

    override fun onBindViewHolder(holder: Grid4ColumnsItemViewHolder, position: Int) {
        // No separator after the last item of each row of four
        val isVerticalSeparatorVisible = (position + 1) % 4 != 0
        holder.bind(
            gridWidgetItems[position],
            enabled,
            isMoreCategories,
            isVerticalSeparatorVisible,
            source,
            landingPage
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Grid4ColumnsItemViewHolder {
        if (::layoutInflater.isInitialized.not()) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val itemView = layoutInflater.inflate(R.layout.item_view_grid_4_columns, parent, false)

        // The inflated layout root has to be a ViewGroup, or this cast throws.
        return Grid4ColumnsItemViewHolder(itemView as ViewGroup, actionListener)
    }

    override fun getItemCount(): Int = gridWidgetItems.size
}

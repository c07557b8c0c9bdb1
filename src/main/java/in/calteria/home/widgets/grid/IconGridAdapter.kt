/*
 * Backs a grid of icon cells with a private list of GridWidgetItem. At bind time it hands each
 * holder the widget-level enabled flag, the categories flag, and the source and landing-page
 * strings.
 */
package `in`.calteria.home.widgets.grid

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.GridWidgetItem

class IconGridAdapter(
    private val actionListener: HomeScreenActionListener,
    private val isMoreCategories: Boolean
) :
    RecyclerView.Adapter<IconGridItemViewHolder>() {

    private var layoutInflater: LayoutInflater? = null
    private val gridWidgetItemList = arrayListOf<GridWidgetItem>()
    /**
     * Read only in onBindViewHolder, so a change shows only after the next rebind.
     */
    var enabled: Boolean = true
    var source: String = ""
    var landingPage: String = ""

    /**
     * Setting copies the given items into the backing list and rebinds every cell; the getter
     * returns that backing list itself.
     */
    var gridWidgetItems: List<GridWidgetItem>
        get() = gridWidgetItemList
        set(value) {
            gridWidgetItemList.clear()
            gridWidgetItemList.addAll(value)
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: IconGridItemViewHolder, position: Int) {
        holder.bind(gridWidgetItemList[position], enabled, isMoreCategories, source, landingPage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconGridItemViewHolder {
        // Caches the inflater from the first parent's context and reuses it for every later
        // holder.
        val layoutInflater = layoutInflater ?: LayoutInflater.from(parent.context).also {
            layoutInflater = it
        }
        val root = layoutInflater.inflate(R.layout.cell_grid_widget_item, parent, false)
        return IconGridItemViewHolder(
            root as ViewGroup,
            actionListener
        )
    }

    override fun getItemCount(): Int {
        return gridWidgetItemList.size
    }
}

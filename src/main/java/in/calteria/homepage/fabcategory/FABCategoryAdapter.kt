/*
 * Shows a fixed list of FABCategoryItem entries. Each row is inflated from FabCategoryBinding, and
 * its root view binds the item together with the shared widgetCallback, which is
 * NoOpWidgetCallback unless one is supplied.
 */
package `in`.calteria.homepage.fabcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.home.uimodels.FABCategoryItem
import kotlin.math.min
import widget.NoOpWidgetCallback
import widget.WidgetCallback
import app.ui.binding.FabCategoryBinding

class FABCategoryAdapter(
    private val widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    private val list: List<FABCategoryItem>,
) : RecyclerView.Adapter<FABCategoryAdapter.FABCategoryVH>() {

    inner class FABCategoryVH(val binding: FabCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: FABCategoryItem, widgetCallback: WidgetCallback) {
            binding.root.bind(model,widgetCallback)
        }
    }

    override fun onBindViewHolder(holder: FABCategoryVH, position: Int) {
        holder.bind(list[position], widgetCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FABCategoryVH {
        val binding = FabCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FABCategoryVH(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clamps the requested range to valid indices and returns the non-null titles in it. For
     * example, with 4 items, a range of -1..10 becomes 0..3. An empty list gives 0..-1, which
     * yields nothing, and items with a null title are skipped.
     */
    fun getViewedQuickCategory(firstVisible: Int, lastVisible: Int): ArrayList<String>{
        val first = firstVisible.coerceAtLeast(0)
        val last = min(lastVisible, itemCount-1)
        val viewedIds = ArrayList<String>()
        for(index in first..last){
            val item = list[index]
            if(item is FABCategoryItem) item.title?.let { viewedIds.add(it) }
        }
        return viewedIds
    }

}

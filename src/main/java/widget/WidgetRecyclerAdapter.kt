/*
 * Binds WidgetModel items to view holders built by a swappable ViewHolderFactory2. The factory
 * maps each model to a view type, that type is inflated as a layout resource, and the factory then
 * builds the holder from the view. Each holder is bound with its model and the shared
 * widgetCallback, and is told when it is recycled.
 */
package widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.getResourceName
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import json.adapters.WidgetModel

open class WidgetRecyclerAdapter(
    var widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    private var holderFactory: ViewHolderFactory2,
    list: List<Any> = listOf()
) : BaseListAdapter<BaseWidgetViewHolder>(list) {

    /**
     * Computed once on first use, so it keeps the first factory's name even after
     * setHolderFactory.
     */
    val viewHolderTypeName: String by lazy {
        holderFactory.javaClass.kotlin.simpleName!!
    }

    /**
     * Sends no notification; only holders created and types looked up afterwards use the new
     * factory.
     */
    fun setHolderFactory(factory: ViewHolderFactory2) {
        holderFactory = factory
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
        // Label of the factory and the layout being inflated; not used further
        val label = "$viewHolderTypeName → ${getResourceName(parent.context, viewType)}"
        val view: View = if (getResourceName(parent.context, viewType) == "layout_sku_grid_v2") {
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        }
        return holderFactory.create(view, viewType)
    }

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        val className: String? = holder.javaClass.kotlin.simpleName
        holder.bind(
            model = (dataSet[position] as WidgetModel),
            widgetCallback = widgetCallback
        )
    }

    override fun onViewRecycled(holder: BaseWidgetViewHolder) {
        holder.onRecycled()
    }

    override fun getItemCount(): Int = dataSetSize

    /**
     * The returned value must be a layout resource id, because onCreateViewHolder inflates it
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        val widgetModel = dataSet[position] as WidgetModel
        return holderFactory.type(widgetModel)
    }
}

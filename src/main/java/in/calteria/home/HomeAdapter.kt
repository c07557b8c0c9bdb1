/*
 * Home-screen adapter with stable ids for typed widget lists. An id comes from the lazy-loading
 * reference id, else from the widget_hashkey in eventMeta, else from the position. Each bind of a
 * non-space widget records its position in an optional set owned by the caller.
 */
package `in`.calteria.home

import android.view.ViewGroup
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.LazyLoadingSupported
import `in`.calteria.home.http.SpaceWidget
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.ViewHolderFactory2
import widget.NoOpWidgetCallback
import widget.WidgetCallback

class HomeAdapter<T : BaseCalteriaWidget>(
    private val homeWidgetsScrolledSetDetail: MutableSet<Int>? = null,
    widgetCallback: WidgetCallback = NoOpWidgetCallback(),
    parentEnabled: Boolean = true,
    list: List<T> = emptyList(),
    val factory: ViewHolderFactory2
) : BaseHomeAdapter(widgetCallback, parentEnabled, list, factory) {

    init {
        // RecyclerView throws if stable ids are changed after an observer registers, so they are
        // set here in init.
        this.setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val data =  (dataSet[position] as BaseCalteriaWidget)
        if (data is LazyLoadingSupported) {
            if (data.lazyLoading?.reference_id.isNotNullAndNotEmpty())
                return data.lazyLoading?.reference_id.hashCode().toLong()
        }
        // With no hash key, the position itself becomes the id; for example, position 3 gets id 3.
        val key = ((dataSet[position] as BaseCalteriaWidget).eventMeta?.get("widget_hashkey")?.hashCode() ?: position)
        return key.toLong()
    }

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if(dataSet[position] !is SpaceWidget){
           // Because it is a set, binding the same position again adds nothing.
           homeWidgetsScrolledSetDetail?.add(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }


}

/*
 * Binds a titled list of catalogue items. It inflates one catalogued_item row per entry into a
 * LinearLayout and binds each row with a new CataloguedItemVH, passing the same callback through.
 */
package `in`.calteria.revampedorderdetails.viewholders

import com.calteria.user.R
import json.adapters.WidgetModel
import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.revampedorderdetails.interfaces.CataloguedListInfo
import widget.WidgetCallback

@SuppressLint("InflateParams")
class CataloguedListVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    private val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) }
    private val rvCataloguedItems: LinearLayout by lazy { itemView.findViewById(R.id.rv_catalogued_items) }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        model as CataloguedListInfo
        tvTitle.text = model.title()
        // Clearing first stops a rebound holder from keeping the previous model's rows alongside
        // the new ones.
        rvCataloguedItems.removeAllViews()
        for (item in model.items()) {
            val view = View.inflate(rvCataloguedItems.context, R.layout.catalogued_item, null)
            // Each row gets its own holder, which is used once and not kept.
            CataloguedItemVH(view).bind(item, widgetCallback)
            rvCataloguedItems.addView(view)
        }
    }
}

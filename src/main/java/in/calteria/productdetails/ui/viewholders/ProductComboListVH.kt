/*
 * Shows a titled list of combo items by nesting a vertical RecyclerView inside a list row. The
 * inner adapter is built once with its own ProductDetailsViewHolderFactoryImpl, so entries such as
 * ProductItem become combo item holders. Each bind sets the title, passes the callback down and
 * replaces the inner data only when it has changed.
 */
package `in`.calteria.productdetails.ui.viewholders

import com.calteria.user.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import home.viewholders.BaseWidgetViewHolder
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.productdetails.model.ProductComboListWidget
import `in`.calteria.productdetails.ui.viewholderfactory.ProductDetailsViewHolderFactoryImpl
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.WidgetCallback

class ProductComboListVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    private val tvComboTitle by lazy { itemView.findViewById<TextView>(R.id.tvComboTitle) }
    private val rvComboItems by lazy { itemView.findViewById<RecyclerView>(R.id.rvComboItems) }

    /**
     * The adapter has to exist before any bind, because bind casts rvComboItems.adapter to
     * BaseHomeAdapter.
     */
    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        rvComboItems.adapter = BaseHomeAdapter(viewHolderFactory = ProductDetailsViewHolderFactoryImpl())
        rvComboItems.layoutManager =
            LinearLayoutManager(rvComboItems.context, LinearLayoutManager.VERTICAL, false)
    }

    override fun bind(item: WidgetModel, callback: WidgetCallback) {
        bind(item as ProductComboListWidget, callback)
    }

    fun bind(model: ProductComboListWidget, widgetCallback: WidgetCallback) {
        tvComboTitle.text = model.title.text.spannedText(model.title.span)
        with(rvComboItems.adapter as BaseHomeAdapter) {
            this.widgetCallback = widgetCallback
            // Rebinding a recycled holder with a deep-equal list skips setData and leaves the
            // inner list untouched.
            if (dataSet.deepEqualTo(model.items)) {
                CrashlyticsLogger.debug("Same data, hence no change")
            } else {
                setData(model.items)
            }
        }
    }

    companion object {
        const val LAYOUT = R.layout.layout_combo_list
    }
}

package app.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerListBinding2
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.WidgetViewHolderFactory
import `in`.core.checkout.model.SamplingImage
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import `in`.calteria.home.http.AutoScrollCarouselWidgetRevamped
import `in`.calteria.home.http.BaseCalteriaWidget
import json.adapters.WidgetModel
import widget.WidgetCallback

class SamplingImageVH(itemView: View) : BaseWidgetViewHolder(itemView) {
    /**
     * One adapter per holder. It is reused on every bind and only gets a new callback and new
     * data.
     */
    val adapter: SamplingImageAdapter = SamplingImageAdapter(WidgetViewHolderFactory())

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindModel(model as SamplingImage, widgetCallback)
    }

    fun bindModel(model: SamplingImage, widgetCallback: WidgetCallback) {
        // Set before the data, so rows bound after the new data arrives use this callback.
        adapter.widgetCallback = widgetCallback
        // Tags model.data before it is listed, so the adapter reads the tag when it binds.
        model.data.viewTypeForBaseAdapter = "BANNER_TYPE_SCROLLABLE_REVAMP_V1"

        RecyclerListBinding2.bind(itemView).apply {
            listView.adapter = adapter
            listView.layoutManager =
                LinearLayoutManager(listView.context, LinearLayoutManager.VERTICAL, false)
        }
        // The nested list shows the one carousel as its only row.
        val data = listOf(model.data)
        adapter.setData(data)
    }

    class SamplingImageAdapter(factory: WidgetViewHolderFactory)
        : BaseCheckoutAdapter(factory = factory) {

        override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
            // Every item must be a BaseCalteriaWidget. An item carrying this tag must be an
            // AutoScrollCarouselWidgetRevamped, or the cast below throws.
            if ((dataSet.get(position) as BaseCalteriaWidget).viewTypeForBaseAdapter == "BANNER_TYPE_SCROLLABLE_REVAMP_V1") {
                val banner = dataSet.get(position) as AutoScrollCarouselWidgetRevamped
                // Changed before super binds, so the carousel is drawn without padding inside this
                // list.
                banner.hasPadding = false
            }
            super.onBindViewHolder(holder, position)
        }
    }
}

/*
 * Shows packed products as a horizontally scrolling grid inside one row, using a nested
 * BaseHomeAdapter with PackedProductViewHolderFactory. Each bind sets the background from the
 * model's color, builds a new grid layout manager sized to the product count, attaches the lazily
 * made adapter only once, and then passes it the current callback and product list.
 */
package home.viewholders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RecyclerOnlyBinding
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.http.WrapperForProductItem
import json.adapters.WidgetModel
import kotlin.math.ceil
import widget.WidgetCallback

internal class WrapperProductViewHolder(private val productView: View) : BaseWidgetViewHolder(productView) {

    private val binding = RecyclerOnlyBinding.bind(itemView)

    /**
     * Lazy creation gives one nested adapter per holder, made on the first bind and reused for
     * every later model.
     */
    private val productAdapter by lazy { BaseHomeAdapter(viewHolderFactory = PackedProductViewHolderFactory()) }

    private fun bindProducts(model: WrapperForProductItem, widgetCallback: WidgetCallback) = with(binding) {
        applyBackgroundColor(model.bgColor)

        // Horizontal grid with one row for every three products
        val flexBoxLayoutManager = GridLayoutManager(list.context, ceil(model.listOfPackedProducts.size / 3.0).toInt().coerceAtLeast(1), RecyclerView.HORIZONTAL, false).apply {
            // Setting the prefetch count to the product count lets the outer RecyclerView prepare
            // every product when the nested list is prefetched.
            initialPrefetchItemCount = model.listOfPackedProducts.size
        }
        // The span count is the number of rows: 7 products give ceil(7 / 3.0) = 3 rows. An empty
        // list is raised to 1 because GridLayoutManager rejects span counts below 1.
        list.layoutManager = flexBoxLayoutManager
        // The adapter is attached only on the first bind, so rebinding keeps the same adapter
        // instead of swapping it in again.
        if (list.adapter == null) {
            list.adapter = productAdapter
        }

        // The adapter outlives any single model, so the callback and the data are both replaced on
        // every bind.
        productAdapter.widgetCallback = widgetCallback
        productAdapter.setData(model.listOfPackedProducts)
    }

    private fun applyBackgroundColor(color: String?) {
        // The value from parseColorSafe, with "#FFFFFF" as its fallback, is applied to both the
        // root and the list so they share one background.
        val fallubackColor = parseColorSafe(color, "#FFFFFF")
        binding.root.setBackgroundColor(fallubackColor)
        binding.list.setBackgroundColor(fallubackColor)
    }

    override fun bind(item: WidgetModel, widgetCallback: WidgetCallback) {
        bindProducts(item as WrapperForProductItem, widgetCallback)
    }
}

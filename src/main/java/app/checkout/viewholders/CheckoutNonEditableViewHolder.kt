/*
 * Shows a titled, read-only list of checkout items. bindNonEditable sets the title and gives the
 * nested BaseCheckoutAdapter the callback. It then attaches the adapter to the inner RecyclerView
 * and fills it with one SamplingItem for each model item. The adapter and the view binding are
 * created once per holder and reused across binds.
 */
package app.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import checkout.adapter.factory.CheckoutWidgetFactory
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.CheckoutNonEditable
import `in`.core.checkout.model.SamplingItem
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import json.adapters.WidgetModel
import app.ui.binding.ContainerTitleBinding
import widget.WidgetCallback

class CheckoutNonEditableViewHolder(itemView: View) : BaseWidgetViewHolder(itemView) {

    val binding = ContainerTitleBinding.bind(itemView)

    val adapter = BaseCheckoutAdapter(
        factory = CheckoutWidgetFactory()
    )

    /**
     * Runs on every bind, reassigning the same adapter and a new vertical LinearLayoutManager each
     * time.
     */
    fun setupRecycler() {
        binding.list.apply {
            adapter = this@CheckoutNonEditableViewHolder.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        bindNonEditable(model as CheckoutNonEditable, widgetCallback)
    }

    fun bindNonEditable(model: CheckoutNonEditable, widgetCallback: WidgetCallback) {
        binding.apply {
            title.text = model.data.title
        }
        adapter.widgetCallback = widgetCallback
        setupRecycler()
        populate(model)
    }

    fun populate(editable: CheckoutNonEditable) {
        adapter.setData(arrayListOf<Any>().apply {
            editable.data.items.forEach {
                // Only the name and quantity of each source item are carried into its row.
                add(SamplingItem(it.name, it.quantity))
            }
        })
    }
}

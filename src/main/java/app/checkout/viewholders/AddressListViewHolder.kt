/*
 * Shows a UserAddressDetails model as the only row of a nested vertical list. The holder owns one
 * BaseCheckoutAdapter built with AddressStatusViewFactory, and each bind passes the callback to
 * that adapter, attaches a layout manager and the adapter to the list, then replaces the adapter's
 * data.
 */
package app.checkout.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import home.viewholders.BaseWidgetViewHolder
import `in`.core.checkout.model.UserAddressDetails
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import json.adapters.WidgetModel
import checkout.adapter.factory.AddressStatusViewFactory
import app.ui.binding.RecyclerViewBinding
import widget.WidgetCallback

class AddressListViewHolder(itemView: View) : BaseWidgetViewHolder(itemView){
    private val binding = RecyclerViewBinding.bind(itemView)
    private var widgetCallback: WidgetCallback? = null
    /**
     * Created once per holder and kept across binds, so every bind feeds the same adapter
     * instance.
     */
    private val addressAdapter = BaseCheckoutAdapter(factory = AddressStatusViewFactory())

    override fun bind(model: WidgetModel, widgetCallback: WidgetCallback) {
        render(model as UserAddressDetails, widgetCallback)
    }

    private fun render(model: UserAddressDetails, widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        addressAdapter.widgetCallback = widgetCallback
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            adapter = addressAdapter
        }
        // Wraps the model in a one-element list, so the nested list always holds exactly one row.
        addressAdapter.setData(listOf(model))
    }
}

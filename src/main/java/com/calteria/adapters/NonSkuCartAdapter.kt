package com.calteria.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.calteria.pojo.cart.NonSkuCartItem

/**
 * The items of a non-SKU cart as CartView lists them, one line each with its quantity.
 */
class NonSkuCartAdapter(val items: MutableList<NonSkuCartItem> = mutableListOf()) : BaseAdapter() {
    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as TextView?
            ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        view.text = "${items[position].product} x ${items[position].quantity}"
        return view
    }
}

/*
 * Adapter for the horizontal past-order list. It holds the items, inflates each row and passes
 * every holder the shared enabled flag, source and landing page that the owning layout sets. It
 * also records ids reported when the widget is attached to the window.
 */
package `in`.calteria.home.widgets.repeatorders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.PastOrderWidgetItem
import com.calteria.user.R

class PastOrdersAdapter(private val actionListener: HomeScreenActionListener) :
  RecyclerView.Adapter<PastOrderItemViewHolder>(), WidgetAttachedToWindowListener {

  private lateinit var layoutInflater: LayoutInflater
  private val featuredStoresDrawnOnWindowSet = mutableSetOf<String>()

  val items = mutableListOf<PastOrderWidgetItem>()
  var enabled = true
  var source = ""
  var landingPage = ""
  /**
   * Replaces the whole list and redraws every row, so the layout calls it only when the incoming
   * list differs.
   */
  fun setItems(value: List<PastOrderWidgetItem>) {
    items.clear()
    items.addAll(value)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: PastOrderItemViewHolder, position: Int) {
    holder.bind(items[position], enabled, source, landingPage)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastOrderItemViewHolder {
    // The inflater is created once from the first parent's context and reused for every later row.
    if (!::layoutInflater.isInitialized) {
      layoutInflater = LayoutInflater.from(parent.context)
    }
    val root = layoutInflater.inflate(R.layout.past_order_item, parent, false) as ViewGroup
    return PastOrderItemViewHolder(root, actionListener)
  }

  override fun getItemCount(): Int = items.size

  /**
   * Ids are stored as strings in a set, so a repeated attach with the same id adds nothing.
   */
  override fun onWidgetAttachedToWindow(uid: Int) {
    uid.let { featuredStoresDrawnOnWindowSet.add(it.toString()) }
  }
}

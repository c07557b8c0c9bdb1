/*
 * Feeds banner items to a carousel that scrolls without end. It reports a huge item count and maps
 * each adapter position back onto the real list by remainder, so the items repeat in order.
 * Assigning the list replaces every item and redraws all rows.
 */
package `in`.calteria.dunzocashpage.widgets.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calteria.user.databinding.BannerCarouselItemBinding
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.BannerWidgetItem

class OfferWidgetItemAdapter(private val actionListener: HomeScreenActionListener) : RecyclerView.Adapter<OfferViewHolder>() {
  private lateinit var layoutInflater: LayoutInflater
  /**
   * Adapter-owned copy; the setter clears and refills it, so the caller's list is never kept.
   */
  private val bannerWidgetItemList: MutableList<BannerWidgetItem> = mutableListOf()
  var bannerWidgetItems: List<BannerWidgetItem>
    get() = bannerWidgetItemList
    set(items) {
      bannerWidgetItemList.clear()
      bannerWidgetItemList.addAll(items)
      notifyDataSetChanged()
    }

  // Endless carousel: positions wrap around the item list
  override fun getItemCount(): Int = if (bannerWidgetItems.isNotEmpty()) Int.MAX_VALUE else 0

  override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
    val totalItems = bannerWidgetItems.size
    // Example: with 3 items, position 7 maps to index 1. Division by zero cannot happen here,
    // because an empty list gives a count of 0 and nothing is bound.
    val itemPosition = position % totalItems
    holder.bind(bannerWidgetItems[itemPosition])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
    // The inflater is taken from the first parent's context and then reused for every later
    // holder.
    if (!::layoutInflater.isInitialized) {
      layoutInflater = LayoutInflater.from(parent.context)
    }
    val binding = BannerCarouselItemBinding.inflate(layoutInflater, parent, false)
    return OfferViewHolder(binding, actionListener)
  }
}

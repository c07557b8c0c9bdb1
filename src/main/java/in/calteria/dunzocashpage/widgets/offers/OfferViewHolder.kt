/*
 * Binds one banner of the offers carousel by showing the primary image view, hiding the other
 * banner image and loading the item's image URL into it; a tap hands the item's action to the
 * listener and then logs an analytics event carrying the item's event metadata.
 */
package `in`.calteria.dunzocashpage.widgets.offers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calteria.utils.Analytics
import com.calteria.user.databinding.BannerCarouselItemBinding
import app.images.ImageLoadRequest
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.BannerWidgetItem

class OfferViewHolder(private val binding: BannerCarouselItemBinding, private val listener: HomeScreenActionListener) :
  RecyclerView.ViewHolder(binding.root) {
  fun bind(item: BannerWidgetItem) {
    binding.ivBannerImg.visibility = View.VISIBLE
    binding.banner.image.visibility = View.GONE
    ImageLoadRequest.ImageRequestBuilder(binding.ivBannerImg, item.imageUrl)
      .loadWithState()
    // The click listener is replaced on every bind, so a recycled holder always acts on the item
    // it was most recently bound to.
    itemView.setOnClickListener {
      listener.onAction(item.action)
      Analytics.trackEvent("profile_dz_cash_page_load", "home_page_load", item.eventMeta)
    }
  }
}

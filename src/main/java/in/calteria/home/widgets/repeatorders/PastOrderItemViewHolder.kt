/*
 * Binds one past-order entry to its row: a title rendered from HTML, a description, an optional
 * icon, and a reorder button whose label and fill color come from the item. Button taps are
 * debounced. If the row was bound as enabled, each tap then goes to the listener as the item's
 * action and is logged to analytics with the source and landing page.
 */
package `in`.calteria.home.widgets.repeatorders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils

import app.images.ImageLoadRequest

import `in`.calteria.extensions.toHtml
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.http.PastOrderWidgetItem

import java.util.concurrent.TimeUnit

class PastOrderItemViewHolder(
  private val root: ViewGroup,
  private val actionListener: HomeScreenActionListener
) : RecyclerView.ViewHolder(root) {

  private val tvTitle: AppCompatTextView = root.findViewById(R.id.tvTitle)
  private val tvDescription: AppCompatTextView = root.findViewById(R.id.tvDescription)
  private val ivIcon: AppCompatImageView = root.findViewById(R.id.ivIcon)
  private val reorderButton: AppCompatButton = root.findViewById(R.id.reorder_button)

  /**
   * Dispatches the action first, then reports the click with tag, sub-tag, funnel id and event
   * type all resolved from that same action.
   */
  internal fun handleClick(item: PastOrderWidgetItem, source: String, landingPage: String) {
    actionListener.onAction(item.action)
    Analytics.addPrescriptionTakePhotoClicked(
      item.eventMeta,
      AnalyticsUtils.resolveTag(item.action),
      AnalyticsUtils.resolveSubTag(item.action),
      AnalyticsUtils.resolveFunnelId(item.action),
      AnalyticsUtils.resolveEventType(item.action),
      source,
      landingPage
    )
  }

  fun bind(item: PastOrderWidgetItem, enabled: Boolean, source: String, landingPage: String) {
    tvTitle.text = item.title.toHtml()
    tvDescription.text = item.description
    // Skipped entirely when the item has no image URL.
    item.imageUrl()?.let { ImageLoadRequest.ImageRequestBuilder(ivIcon, it).loadWithState() }
    reorderButton.text = item.buttonText()
    // Assumes the button background is a GradientDrawable, so the cast throws otherwise.
    // parseColor also throws on a color string it cannot parse.
    val drawable = reorderButton.background as GradientDrawable
    drawable.setColor(Color.parseColor(item.buttonColor()))
    // Rapid taps collapse into one, emitted 400 ms after the last. The enabled flag captured at
    // bind time is checked only when that tap arrives.
    com.jakewharton.rxbinding2.view.RxView.clicks(reorderButton)
      .debounce(400L, TimeUnit.MILLISECONDS)
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(
        { if (enabled) handleClick(item, source, landingPage) },
        { timber.log.Timber.e(it) }
      )
    reorderButton.isEnabled = enabled
  }
}

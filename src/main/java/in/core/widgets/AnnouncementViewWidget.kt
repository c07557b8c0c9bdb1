/*
 * Shows an announcement: an optional icon with a placeholder, an HTML title, and an HTML subtitle
 * whose view is removed when it is null. Each call to setAnnouncement forces the widget visible
 * and reapplies uniform padding. The binding is created in onFinishInflate, so setAnnouncement
 * must follow inflation, or the binding getter throws.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.user.R
import app.images.ImageLoadRequest
import `in`.calteria.extensions.setPaddingInAllDimension
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.http.AnnouncementWidget
import app.ui.binding.AnnouncementViewBinding

class AnnouncementViewWidget @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var _binding: AnnouncementViewBinding? = null

  val binding: AnnouncementViewBinding
    get() = _binding!!

  private fun setAnnouncementIcon(iconUrl: String?) {
    // A null URL hides the icon, but the load request is still issued.
    binding.iconView.setVisibility(iconUrl != null)
    ImageLoadRequest.ImageRequestBuilder(binding.iconView, iconUrl)
      .setPlaceholder(R.drawable.ic_placeholder_announcement)
      .loadWithState()
  }

  private fun setDataForView(announcement: AnnouncementWidget) {
    // Undoes any earlier hiding of this widget by the caller.
    this.visibility = View.VISIBLE
    setAnnouncementIcon(announcement.imageUrl())
    // The title goes into messageText and the subtitle into titleText.
    binding.messageText.text = announcement.title().toHtml()
    val subTitle = announcement.subTitle()
    if (subTitle != null) {
      binding.titleText.visibility = View.VISIBLE
      binding.titleText.text = subTitle.toHtml()
    } else {
      // GONE also frees the subtitle's layout space.
      binding.titleText.visibility = View.GONE
    }
    // Applies the margin_10 dimension as padding on all four sides.
    setPaddingInAllDimension(R.dimen.margin_10)
  }

  fun setAnnouncement(announcement: AnnouncementWidget) {
    setDataForView(announcement)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    _binding = AnnouncementViewBinding.bind(this)
  }
}

/*
 * Fills an announcement widget on demand: updateView stores the click listener and source, shows
 * the view, loads an optional icon, sets the HTML title and optional subtitle, then applies
 * uniform padding. The binding is created only in onFinishInflate, so the view must come from XML
 * inflation before updateView or getBinding is called. Calling them earlier makes the !! throw.
 */
package `in`.calteria.home.widgets.announcementViewRevamped

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.utils.CalteriaUtils
import app.ui.binding.AnnouncementBinding
import app.images.ImageLoadRequest
import `in`.calteria.extensions.toHtml
import `in`.calteria.home.action.HomeScreenElementClickListener
import `in`.calteria.home.http.AnnouncementWidget

class AnnouncementViewRevamped : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    private var _binding: AnnouncementBinding? = null
    private var source: String? = null
    /**
     * Throws until onFinishInflate has run.
     */
    fun getBinding(): AnnouncementBinding = _binding!!
    private var homeScreenElementClickListener: HomeScreenElementClickListener? = null

    fun updateView(announcement: AnnouncementWidget, homeScreenElementClickListener: HomeScreenElementClickListener?, source: String) {
        this.homeScreenElementClickListener = homeScreenElementClickListener
        this.source = source
        // updateView always shows the view; nothing here hides it again.
        visibility = View.VISIBLE
        setAnnouncementIcon(announcement.imageUrl)
        getBinding().titleText.text = announcement.messageHtml.toHtml()
        // A null subtitle hides the subtitle view.
        announcement.subtitle?.let {
            getBinding().subtitleText.visibility = View.VISIBLE
            getBinding().subtitleText.text = it.toHtml()
        } ?: run {
            getBinding().subtitleText.visibility = View.GONE
        }
        setPaddingForLayout()
    }

    private fun setAnnouncementIcon(url: String?) {
        // Only a null url hides the image; any non-null string is shown and loaded.
        getBinding().imageView.visibility =
            if (url != null) View.VISIBLE else View.GONE
        url?.run {
            ImageLoadRequest.ImageRequestBuilder(getBinding().imageView, url).loadWithState()
        }
    }

    private fun setPaddingForLayout() {
        // 16 dp converted to pixels and rounded, for example 32 px at a density of 2.0, then
        // applied to all four sides.
        val padding = CalteriaUtils.dpToPxRounded(16, context)
        setPadding(padding, padding, padding, padding)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to this view itself, so the layout's views must be declared inside it in XML.
        _binding = AnnouncementBinding.bind(this)
    }
}

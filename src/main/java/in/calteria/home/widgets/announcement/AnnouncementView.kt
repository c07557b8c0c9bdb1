/*
 * Shows one home-screen announcement, driven entirely by assigning `announcement`. A null value
 * hides the view. Otherwise it loads an optional icon, renders the HTML message as the title,
 * applies the background colour and reports a load event with the rendered text. The constructor
 * inflates the item layout as a child, and onFinishInflate rebinds to the first child.
 */
package `in`.calteria.home.widgets.announcement

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.utils.Analytics
import app.ui.binding.ItemBinding
import app.images.ImageLoadRequest
import `in`.calteria.home.http.Announcement
import logging.AppLogger

class AnnouncementView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot is true, so the item layout becomes a child of this view and `binding` is
        // usable right after construction.
        _binding = ItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var _binding: ItemBinding? = null
    val binding: ItemBinding
        get() = _binding!!

    /**
     * Every assignment re-renders, even of the same object, so each assignment also sends another
     * load event.
     */
    var announcement: Announcement? = null
        set(value) {
            field = value
            updateView()
        }

    private fun setAnnouncementIcon(url: String?) {
        // Only null hides the icon; any non-null string, even an empty one, shows it and starts a
        // load.
        binding.iconImage.visibility = if (url != null) View.VISIBLE else View.GONE
        url?.run {
            ImageLoadRequest.ImageRequestBuilder(binding.iconImage, this).loadWithState()
        }
    }

    /**
     * Dereferences `announcement` with !!, so it must only run while an announcement is set, as it
     * does inside updateView.
     */
    private fun setViewBackgroundColor() {
        // An unparsable colour leaves the background untouched and is only logged
        runCatching { Color.parseColor(announcement!!.bgColor) }
            .onSuccess { binding.contentLayout.setBackgroundColor(it) }
            .onFailure { AppLogger.e("Invalid color int in 'bgColor' for home screen announcement: ${announcement?.bgColor}") }
    }

    private fun updateView() {
        if (announcement == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        val alert = announcement!!

        setAnnouncementIcon(alert.imageUrl)

        binding.titleText.text = Html.fromHtml(alert.messageHtml)
        setViewBackgroundColor()

        // Reading the text back yields the rendered plain text without markup, which is what
        // analytics receives.
        val messageToShow = binding.titleText.text.toString()

        // Fires on every non-null update with the fixed source "home_page_load".
        Analytics.trackAnnouncementLoaded(
            alert.eventMeta,
            messageToShow,
            "home_page_load",
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Rebinds after XML inflation so the binding points at the item layout the constructor added.
        _binding = ItemBinding.bind(getChildAt(0))
    }
}

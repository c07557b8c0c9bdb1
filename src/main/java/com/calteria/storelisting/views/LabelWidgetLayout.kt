/*
 * Fills an inflated label layout from a LabelWidget and reports when it is attached to a window.
 * onFinishInflate creates the view binding, and populateLabel reads it through binding, so it can
 * only run after inflation. bindLabel just forwards to populateLabel. populateLabel sets the
 * container padding from dp values, the subtitle text and colour, the icon on the left or right,
 * and the title, which is hidden when subText is empty. Actions from onAction are posted to RxBus
 * as sticky events, and attachment calls the optional listener with widgetId.
 */
package com.calteria.storelisting.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calteria.user.databinding.LabelWidgetBinding
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.ViewUtils
import app.images.ImageLoadRequest
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.LabelWidget
import timber.log.Timber

class LabelWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), HomeScreenActionListener {

    var widgetId: Int = 0
    var attachListener: WidgetAttachedToWindowListener? = null
    /**
     * Null until onFinishInflate runs. The binding getter asserts non-null, so any access before
     * then throws NullPointerException.
     */
    private var _binding: LabelWidgetBinding? = null
    val binding: LabelWidgetBinding
        get() = _binding!!

    /**
     * textSize and subTextSize are optional, and null keeps the TextView's current size. The four
     * padding values are in dp and are converted to pixels before use.
     */
    fun populateLabel(
        labelWidget: LabelWidget, textSize: Float?,
        subTextSize: Float?,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        binding.container.setPadding(
            ViewUtils.dpToPx(context, paddingLeft),
            ViewUtils.dpToPx(context, paddingTop),
            ViewUtils.dpToPx(context, paddingRight),
            ViewUtils.dpToPx(context, paddingBottom)
        )
        binding.subtitle.run {
            text = labelWidget.text
            setTextColor(labelWidget.textColor.parseColorSafe())
            textSize?.let {
                setTextSize(it)
            }
        }
        // An empty or null URL hides both image views. left shows icon and gives the subtitle 8dp
        // of start padding. right shows badge instead, comparing the alignment ignoring case.
        if (labelWidget.icon.isNullOrEmpty()) {
            binding.badge.visibility = View.GONE
            binding.icon.visibility = View.GONE
        } else if (labelWidget.iconAlign.equals("left", ignoreCase = true)) {
            binding.badge.visibility = View.GONE
            binding.icon.apply {
                visibility = View.VISIBLE
                ImageLoadRequest.ImageRequestBuilder(this, labelWidget.icon)
                    .loadWithState()
                binding.subtitle.setPadding(CalteriaUtils.dpToPxRounded(8, context), 0, 0, 0)
            }
        } else if (labelWidget.iconAlign.equals("right", ignoreCase = true)) {
            binding.icon.visibility = View.GONE
            binding.badge.apply {
                ImageLoadRequest.ImageRequestBuilder(this, labelWidget.icon)
                    .loadWithState()
                visibility = View.VISIBLE
            }
        }
        // A null or empty subText hides the title view. Otherwise the title shows subText, using
        // subTextSize when one is given.
        if (labelWidget.subText.isNullOrEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.apply {
                visibility = View.VISIBLE
                text = labelWidget.subText
                setTextColor(labelWidget.subText.parseColorSafe())
                subTextSize?.let {
                    setTextSize(it)
                }
            }
        }
    }

    fun bindLabel(
        data: LabelWidget, textSize: Float?,
        subTextSize: Float?,
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int
    ) {
        populateLabel(
            data,
            textSize,
            subTextSize,
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = LabelWidgetBinding.bind(this)
    }

    /**
     * Posts the action as a sticky RxBus event instead of handling it here.
     */
    override fun onAction(action: HomeScreenAction) {
        RxBus.sendSticky(action)
    }

    /**
     * Runs on every attach, so a view that is detached and attached again reports its widgetId
     * again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.d("Advertisement Widget shown")
        attachListener?.onWidgetAttachedToWindow(widgetId)
    }

}

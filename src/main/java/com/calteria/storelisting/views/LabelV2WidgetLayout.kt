/*
 * Renders a label row from a LabelV2Widget: a styled title, an optional icon on the left or right,
 * and a subtitle line built from a list of span texts separated by bullet dots. bind is the single
 * entry point. It fills the title, then chooses and loads the icon, rebuilds the subtitle
 * children, and finally sets a rounded background colour and uniform padding on the layout itself.
 * The child views are found lazily by id, so bind must run only after the layout's XML children
 * exist. Rebinding a recycled view replaces the subtitle children, icon visibility, background and
 * outer padding.
 */
package com.calteria.storelisting.views

import com.calteria.user.R
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calteria.pojo.SpanText
import com.calteria.utils.CalteriaUtils
import app.images.ImageLoadRequest
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.LabelV2Widget

class LabelV2WidgetLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Looked up on first use and cached by lazy, like the three views below, so none of them
     * should be touched before the children are inflated.
     */
    private val labelWidgetTitle by lazy {
        findViewById<TextView>(R.id.labelWidgetTitle)
    }
    private val labelWidgetSubtitle by lazy {
        findViewById<LinearLayout>(R.id.labelWidgetSubtitleLayout)
    }
    private val rightLogo by lazy {
        findViewById<ImageView>(R.id.labelWidgetIconRight)
    }
    private val leftLogo by lazy {
        findViewById<ImageView>(R.id.labelWidgetIconLeft)
    }

    /**
     * Adds one bullet image between subtitle pieces. setMargins takes pixels, so the 16 on each
     * side is not scaled by screen density, unlike the dp padding used elsewhere.
     */
    private fun addDot(layout: LinearLayout) {
        layout.addView(ImageView(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.bullet_oval)
            layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                setMargins(16, 0, 16, 0)
            }
        })
    }

    private fun addSpannedTextView(layout: LinearLayout, spanText: SpanText) {
        val textView = TextView(context)
        textView.text = spanText.text.spannedText(spanText.span)
        layout.addView(textView)
    }

    /**
     * Rebuilds the subtitle from scratch. A null list hides the row. A non-null list shows it and
     * puts a dot before every item except the first, so items A, B, C become A, dot, B, dot, C. An
     * empty list leaves the row visible with no children.
     */
    private fun setSubtitleItems(layout: LinearLayout, data: List<SpanText>?) {
        // Cleared first so rebinding does not append to the previous subtitle pieces.
        layout.removeAllViews()
        if (data != null) {
            layout.visibility = View.VISIBLE
            var isFirst = true
            data.forEach {
                if (isFirst)
                    isFirst = false
                else
                    addDot(layout)
                addSpannedTextView(layout = layout, spanText = it)
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    fun bind(label: LabelV2Widget) {
        labelWidgetTitle.text = label.data.title.text
            .spannedText(label.data.title.span)
        // A missing iconAlign defaults to left, so an icon URL with no alignment places the icon
        // on the left.
        updateLogo(label.data.iconUrl, label.data.iconAlign ?: "left")
        setSubtitleItems(labelWidgetSubtitle, label.data.subtitle)
        applyBackground(label.data.backgroundColor, label.data.padding)
    }

    /**
     * A colour string becomes a GradientDrawable with 8dp corners. A null colour clears the
     * background, so a reused view does not keep an earlier colour. Padding is in dp, null counts
     * as 0, and the same value is applied to all four sides.
     */
    private fun applyBackground(backgroundColor: String?, padding: Int?) {
        if (backgroundColor != null) {
            background = GradientDrawable().apply {
                cornerRadius = resources.getDimension(R.dimen.dimen_8dp)
                setColor(backgroundColor.parseColorSafe())
            }
        } else {
            setBackgroundResource(0)
        }
        val padding = padding ?: 0
        setPadding(
            CalteriaUtils.dpToPxRounded(padding, context),
            CalteriaUtils.dpToPxRounded(padding, context),
            CalteriaUtils.dpToPxRounded(padding, context),
            CalteriaUtils.dpToPxRounded(padding, context)
        )
    }

    /**
     * A null or blank URL hides both icon views, and so does any alignment other than left or
     * right, compared ignoring case. The left branch also gives the title 8dp of start padding to
     * separate it from the icon. The right branch loads the image before making the view visible.
     */
    private fun updateLogo(icon: String?, iconAlign: String?) {
        when {
            icon.isNullOrBlank() -> {
                rightLogo.visibility = View.GONE
                leftLogo.visibility = View.GONE
            }
            iconAlign.equals("left", ignoreCase = true) -> {
                rightLogo.visibility = View.GONE
                leftLogo.visibility = View.VISIBLE
                ImageLoadRequest.ImageRequestBuilder(leftLogo, icon)
                    .loadWithState()
                labelWidgetTitle.setPadding(CalteriaUtils.dpToPxRounded(8, leftLogo.context), 0, 0, 0)
            }
            iconAlign.equals("right", ignoreCase = true) -> {
                leftLogo.visibility = View.GONE
                ImageLoadRequest.ImageRequestBuilder(rightLogo, icon)
                    .loadWithState()
                rightLogo.visibility = View.VISIBLE
            }
            else -> {
                rightLogo.visibility = View.GONE
                leftLogo.visibility = View.GONE
            }
        }
    }

    companion object
}

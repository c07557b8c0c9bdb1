package com.calteria.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calteria.user.R

/**
 * Subtitle text of a listing row. Detail-only products show a chevron at its end (showDetailIcon)
 * to hint that the row opens details; hideDetailIcon takes it off again for recycled rows.
 */
class SubtitleLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun showDetailIcon() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_chevron_right_18, 0)
    }

    fun hideDetailIcon() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}

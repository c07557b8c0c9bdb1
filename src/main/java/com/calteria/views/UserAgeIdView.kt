package com.calteria.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.user.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

/**
 * Shows the age id the user uploaded before, with one action under it (use the same id, delete
 * it ...). The action's text and background colour and a starting image come from the
 * actionTitle, actionBackgroundColor and age_id_image attributes.
 */
class UserAgeIdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ageIdImage = ImageView(context)
    private val actionView = TextView(context)

    init {
        orientation = VERTICAL
        ageIdImage.adjustViewBounds = true
        addView(ageIdImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(actionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        if (attrs != null) {
            // One attribute per lookup, so the index is always 0 whatever ids the attributes get.
            readAttr(attrs, R.attr.actionTitle) { actionView.text = it.getText(0) }
            readAttr(attrs, R.attr.actionBackgroundColor) { actionView.setBackgroundColor(it.getColor(0, 0)) }
            readAttr(attrs, R.attr.age_id_image) { ageIdImage.setImageDrawable(it.getDrawable(0)) }
        }
    }

    private fun readAttr(attrs: AttributeSet, attr: Int, apply: (android.content.res.TypedArray) -> Unit) {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(attr))
        try {
            if (array.hasValue(0)) {
                apply(array)
            }
        } finally {
            array.recycle()
        }
    }

    fun setAgeIdImage(bitmap: Bitmap?) {
        ageIdImage.setImageBitmap(bitmap)
    }

    fun setOnActionListener(listener: View.OnClickListener?) {
        actionView.setOnClickListener(listener)
    }

    /**
     * Emits on each tap of the action, when the user chooses the id shown here.
     */
    fun onSelectSameId(): Observable<Any> = RxView.clicks(actionView)
}

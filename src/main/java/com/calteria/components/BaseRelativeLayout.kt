/*
 * A RelativeLayout base for custom views. @JvmOverloads provides the one-, two- and three-argument
 * constructors, and a helper returns the child at index 0.
 */
package com.calteria.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

open class BaseRelativeLayout
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
{
    fun getInflatedView(): View = getChildAt(0)
}

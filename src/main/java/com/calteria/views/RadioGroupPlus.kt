package com.calteria.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * The radio group of the shimmer radio list (ShimmerRadioListBinding.radioGroup).
 */
class RadioGroupPlus @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs)

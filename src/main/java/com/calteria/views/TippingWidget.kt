package com.calteria.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import `in`.calteria.checkout.pojo.Option
import `in`.calteria.checkout.pojo.TippingData
import `in`.calteria.extensions.parseColorSafe

/**
 * Row of tip amounts from TippingData.options, followed by the custom tip field when the data has
 * one. At most one tip is selected at a time; every change is reported through OnTippingUpdates.
 */
class TippingWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    /**
     * id is the id of the chosen option (or of the custom tip), value its amount.
     */
    interface OnTippingUpdates {
        fun onTippingSelected(id: Int, value: Int)

        /**
         * giveFocus asks the host to focus the custom tip field when it builds the widget again.
         */
        fun onTippingUnselected(giveFocus: Boolean)
    }

    companion object {
        private const val CUSTOM_TIP_TAG = "customTipWidgetTag"
        private const val SELECTED_COLOR = "#202636"
        private const val UNSELECTED_BG_COLOR = "#FFFFFF"
    }

    private var onTippingUpdates: OnTippingUpdates? = null
    private var optionBgColor: String? = null
    private var customTipWidget: CustomTipWidget? = null
    private val optionViews = mutableListOf<Pair<Option, TextView>>()
    private var selectedOptionId: Int? = null

    /**
     * Updates from the options and from the custom tip go to whichever listener is set at the time,
     * so the listener may be set after addWidgets.
     */
    private val forwardingUpdates = object : OnTippingUpdates {
        override fun onTippingSelected(id: Int, value: Int) {
            onTippingUpdates?.onTippingSelected(id, value)
        }

        override fun onTippingUnselected(giveFocus: Boolean) {
            onTippingUpdates?.onTippingUnselected(giveFocus)
        }
    }

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setOnTippingUpdate(onTippingUpdates: OnTippingUpdates) {
        this.onTippingUpdates = onTippingUpdates
    }

    /**
     * Fill colour of the options that are not selected.
     */
    fun setBgColor(bgColor: String) {
        optionBgColor = bgColor
        optionViews.forEach { (option, view) -> styleOption(view, option.id == selectedOptionId) }
    }

    /**
     * Rebuilds the widget from tippingData. An option whose id matches
     * tippingData.selectedTipOption, or that is marked selected, starts selected; a selected
     * custom tip starts with its amount filled in. isStartActivity tells whether the host screen
     * is an activity of its own; the widget is laid out the same way for both. focus gives the
     * custom tip field the focus when no amount is preset.
     */
    fun addWidgets(
        tippingData: TippingData,
        onErrorUpdates: CustomTipWidget.OnErrorUpdates,
        isStartActivity: Boolean,
        focus: Boolean
    ) {
        removeAllViews()
        optionViews.clear()
        customTipWidget = null
        val preSelected = tippingData.selectedTipOption
        selectedOptionId = tippingData.options.firstOrNull {
            if (preSelected != null) it.id == preSelected.id else it.isSelected == true
        }?.id

        tippingData.options.forEach { option ->
            val optionView = createOptionView(option)
            optionViews.add(option to optionView)
            addView(optionView)
        }

        tippingData.customTip?.let { customTip ->
            val preSelectedAmount =
                if (preSelected != null && preSelected.id == customTip.id) preSelected.value else null
            val widget = CustomTipWidget(
                context,
                customTip,
                preSelectedAmount,
                forwardingUpdates,
                onErrorUpdates,
                object : CustomTipWidget.OnStateUpdated {
                    override fun gotFocus() {
                        // Typing a custom amount drops the selected option; the host is asked
                        // to keep the custom field focused when it rebuilds the widget.
                        if (selectedOptionId != null) {
                            selectOption(null)
                            forwardingUpdates.onTippingUnselected(true)
                        }
                    }
                },
                focus && preSelectedAmount == null
            )
            widget.tag = CUSTOM_TIP_TAG
            customTipWidget = widget
            addView(widget)
        }
    }

    private fun createOptionView(option: Option): TextView {
        val padding = dp(12)
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, dp(8), padding, dp(8))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            text = option.infoLabel?.text?.let { "\u20B9${option.value}\n$it" } ?: "\u20B9${option.value}"
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, dp(4), dp(8), dp(4))
            }
            styleOption(this, option.id == selectedOptionId)
            setOnClickListener {
                if (option.id == selectedOptionId) {
                    selectOption(null)
                    forwardingUpdates.onTippingUnselected(false)
                } else {
                    customTipWidget?.deActivateIfSelected()
                    customTipWidget?.hideKeyboard()
                    selectOption(option.id)
                    forwardingUpdates.onTippingSelected(option.id, option.value)
                }
            }
        }
    }

    private fun selectOption(id: Int?) {
        selectedOptionId = id
        optionViews.forEach { (option, view) -> styleOption(view, option.id == id) }
    }

    private fun styleOption(view: TextView, selected: Boolean) {
        val selectedColor = parseColorSafe(SELECTED_COLOR, SELECTED_COLOR)
        view.background = GradientDrawable().apply {
            cornerRadius = dp(8).toFloat()
            setStroke(dp(1), selectedColor)
            setColor(if (selected) selectedColor else parseColorSafe(optionBgColor, UNSELECTED_BG_COLOR))
        }
        view.setTextColor(if (selected) parseColorSafe(UNSELECTED_BG_COLOR, UNSELECTED_BG_COLOR) else selectedColor)
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}

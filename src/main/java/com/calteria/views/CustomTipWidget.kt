/*
 * Shows a tip-amount field that moves between five states (unselected, focused-valid,
 * focused-invalid, selected and error) as the user taps and types. Each keystroke goes through the
 * TextWatcher to changeState and setState, which pick a state by comparing the amount with the max
 * limit. The host calls onKeyboardDown to commit: the value becomes selected or unselected and is
 * reported through the tipping callbacks. ignoreNextChange keeps programmatic setText calls out of
 * the state logic. Each state setter returns early when already in its state.
 */
package com.calteria.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.images.ImageLoadRequest
import com.calteria.R
import com.calteria.utils.CalteriaUtils
import `in`.calteria.checkout.pojo.CustomTip
import `in`.calteria.extensions.parseColorSafe
import logging.CrashlyticsLogger

@SuppressLint("ViewConstructor", "LogNotTimber")
class CustomTipWidget(
    context: Context,
    private val customTip: CustomTip,
    private val preSelectedAmount: Int?,
    private val onTippingUpdates: TippingWidget.OnTippingUpdates,
    private val onErrorUpdates: OnErrorUpdates,
    private val onStateUpdated: OnStateUpdated,
    private val defaultFocusState: Boolean
) : ConstraintLayout(context) {
    companion object {
        private const val TAG = "CustomTipWidget"
        /**
         * State codes held in currentState; the code only compares them for equality, so their
         * numeric order means nothing.
         */
        private const val UNSELECTED = 1
        private const val FOCUSED_VALID = 2
        private const val FOCUSED_INVALID = 3
        private const val SELECTED = 4
        private const val ERROR = 5
    }

    /**
     * Set by setValueInEditText so the TextWatcher drops the one onTextChanged that setText
     * triggers, then clears itself there.
     */
    private var ignoreNextChange = false
    /**
     * When true, the next onKeyboardDown is consumed without committing; the host arms it through
     * setSkipNextKeyboardEvent.
     */
    private var skipNextKeyboardEvent = false
    /**
     * onKeyboardDown does nothing while this is false, so keyboard-down events in the unselected
     * state commit nothing.
     */
    private var valueEdited = false
    /**
     * True while the default label is shown and false while the input row is shown; it starts true
     * so the first setVisibilitiesForState(false) really switches.
     */
    private var currentVisibilityDefault = true
    private var currentState = UNSELECTED
    /**
     * If the service is missing, showKeyboard and hideKeyboard quietly do nothing through the safe
     * calls.
     */
    private val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    private val tipHandler = Handler(Looper.getMainLooper())

    private val iconStartIv: ImageView
    private val iconEndIv: ImageView
    private val customTipEt: EditText
    private val customTipRoot: ConstraintLayout
    private val rupeeIconTv: TextView
    private val defaultTextTv: TextView

    interface OnErrorUpdates {
        fun onError()
        fun onErrorRemoved()
    }

    interface OnStateUpdated {
        fun gotFocus()
    }

    init {
        // attachToRoot is true, so the layout's views become children of this widget and the
        // lookups below find them.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_custom_tip_widget, this, true)
        iconStartIv = inflatedView.findViewById(R.id.iconStartIv)
        iconEndIv = inflatedView.findViewById(R.id.iconEndIv)
        customTipEt = inflatedView.findViewById(R.id.customTipEt)
        customTipRoot = inflatedView.findViewById(R.id.customTipRoot)
        rupeeIconTv = inflatedView.findViewById(R.id.rupeeIconTv)
        defaultTextTv = inflatedView.findViewById(R.id.defaultTextTv)

        // Runs after every view field is assigned, because initView touches all of them.
        initView()
    }

    private fun changeState(sequence: CharSequence?) {
        // A blank or non-numeric text, such as "" after clearing, becomes 0, which setState treats
        // as focused-invalid.
        val currentEnteredAmount = try {
            sequence.toString().toInt()
        } catch (e: NumberFormatException) {
            CrashlyticsLogger.errorTagged(TAG, e.toString(), null)
            0
        }
        setState(currentEnteredAmount)
    }

    /**
     * Counts decimal digits by repeated division: 500 → 50 → 5 → 0 gives 3. A limit of 0 gives 0.
     */
    private fun getNumOfDigits(limit: Int): Int {
        var i = 0
        var temp = limit
        while (temp != 0) {
            i++
            temp /= 10
        }


        return i
    }

    /**
     * Resets to unselected with isFromViewClick false, so onTippingUnselected is not fired, but
     * the text is still cleared.
     */
    fun deActivateIfSelected() {
        setUnselectedState(false)
    }

    private fun initView() {
        defaultTextTv.text = customTip.text
        defaultTextTv.setTextColor(parseColorSafe(customTip.textColor, "#202636"))
        // Limits input to as many characters as the max limit has digits; with limit 500, "999"
        // still fits and leads to the error state.
        customTipEt.filters = arrayOf(InputFilter.LengthFilter(getNumOfDigits(customTip.maxLimit.value)))

        if (customTip.iconUrl != null) {
            ImageLoadRequest.ImageRequestBuilder(iconStartIv, customTip.iconUrl).loadWithState()
        }

        // The watcher is not registered yet, so the setText here reaches no listener; the flag is
        // cleared by hand so the user's first real keystroke is not dropped.
        if (preSelectedAmount != null) {
            setValueInEditText(preSelectedAmount.toString())
            ignoreNextChange = false
            setSelectedState()
        } else if (defaultFocusState) {
            // isClicked is false here, so gotFocus is not sent for this initial focus.
            setFocusedInvalidState(false)
        }

        customTipEt.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                CrashlyticsLogger.debugTagged(TAG, "onTextChanged: $sequence")
                // programmatic text changes are skipped once
                if (ignoreNextChange) {
                    ignoreNextChange = false
                } else {
                    changeState(sequence)
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {}

        })

        // While the default label shows, a tap clears the text and focuses the field, sending
        // gotFocus if the state was unselected. In the selected state a tap resets to unselected;
        // other states ignore it.
        customTipRoot.setOnClickListener {
            if (currentVisibilityDefault) {
                setValueInEditText("")
                setFocusedInvalidState(true)
            } else if (currentState == SELECTED) {
                onSelectedStateClick()
            }

        }

        // Taps on the field itself get the same selected-state reset as taps on the root.
        customTipEt.setOnClickListener {
            if (currentState == SELECTED) {
                onSelectedStateClick()
            }
        }
    }

    /**
     * Passes isFromViewClick true, so setUnselectedState may report onTippingUnselected.
     */
    private fun onSelectedStateClick() {
        CrashlyticsLogger.debugTagged(TAG, "selecting unselected state")
        setUnselectedState(true)
    }

    private fun setErrorState() {
        if (currentState == ERROR) {
            return
        }

        CrashlyticsLogger.debugTagged(TAG, "setting error state")

        // Because of the early return, onError fires once per entry into ERROR. onErrorRemoved
        // fires when leaving it for focused-invalid, focused-valid or unselected.
        onErrorUpdates.onError()

        currentState = ERROR
        iconEndIv.visibility = View.VISIBLE
        customTipEt.isCursorVisible = true
        customTipRoot.setBackgroundResource(R.drawable.bg_custom_tip_error)
        // no change in constraints
        valueEdited = true

        setVisibilitiesForState(false)
        iconEndIv.setImageResource(R.drawable.ic_info_error)
        iconEndIv.isClickable = false
    }

    /**
     * isClicked only decides whether gotFocus is sent, and only when leaving UNSELECTED.
     */
    private fun setFocusedInvalidState(isClicked: Boolean) {
        if (currentState == FOCUSED_INVALID) {
            return
        }

        if (currentState == ERROR) {
            onErrorUpdates.onErrorRemoved()
        }

        CrashlyticsLogger.debugTagged(TAG, "setting focused invalid state")

        if (currentState == UNSELECTED && isClicked) {
            onStateUpdated.gotFocus()
        }

        currentState = FOCUSED_INVALID
        iconEndIv.visibility = View.VISIBLE
        customTipEt.isCursorVisible = true
        customTipRoot.setBackgroundResource(R.drawable.bg_custom_tip_focused)
        setVisibilitiesForState(false)
        valueEdited = true
        iconEndIv.setImageResource(R.drawable.ic_info_error)
        iconEndIv.isClickable = false
    }

    private fun setFocusedValidState() {
        if (currentState == FOCUSED_VALID) {
            return
        }

        if (currentState == ERROR) {
            onErrorUpdates.onErrorRemoved()
        }

        CrashlyticsLogger.debugTagged(TAG, "setting focused valid state")

        currentState = FOCUSED_VALID
        iconEndIv.visibility = View.VISIBLE
        customTipEt.isCursorVisible = true
        customTipRoot.setBackgroundResource(R.drawable.bg_custom_tip_focused)
        setVisibilitiesForState(false)
        valueEdited = true

        iconEndIv.setImageResource(R.drawable.ic_clear_value)
        iconEndIv.isClickable = true
        // In this state the end icon only hides the keyboard; committing is left to
        // onKeyboardDown.
        iconEndIv.setOnClickListener {
            hideKeyboard()
        }
    }

    /**
     * Restores the non-selected layout: the field stretches between the rupee sign and the end
     * icon, and the end icon is pinned to the label's end.
     */
    private fun setInitialConstraints() {
        val set = ConstraintSet()
        customTipEt.apply {
            this.layoutParams = this.layoutParams.apply {
                // The width is changed before clone, so the cloned set copies MATCH_CONSTRAINT and
                // applyTo does not reset it.
                width = 0 // match_constraint
            }
        }
        set.clone(customTipRoot)

        // Raw anchors use ConstraintSet values: 3 TOP, 4 BOTTOM, 6 START, 7 END.
        set.connect(R.id.customTipEt, 6, R.id.rupeeIconTv, 7)
        set.connect(R.id.customTipEt, 7, R.id.iconEndIv, 6)
        set.connect(R.id.customTipEt, 3, ConstraintSet.PARENT_ID, 3)
        set.connect(R.id.customTipEt, 4, ConstraintSet.PARENT_ID, 4)

        set.connect(R.id.iconEndIv, 6, R.id.customTipEt, 7)
        set.connect(R.id.iconEndIv, 7, R.id.defaultTextTv, 7)
        set.connect(R.id.iconEndIv, 3, ConstraintSet.PARENT_ID, 3)
        set.connect(R.id.iconEndIv, 4, ConstraintSet.PARENT_ID, 4)

        set.applyTo(customTipRoot)
    }


    private fun setSelectedState() {
        if (currentState == SELECTED) {
            return
        }

        CrashlyticsLogger.debugTagged(TAG, "setting selected state")

        // Must come before setVisibilitiesForState, which checks currentState to clear focus here
        // rather than request focus and show the keyboard.
        currentState = SELECTED
        iconEndIv.visibility = View.VISIBLE
        customTipEt.isCursorVisible = false
        customTipRoot.setBackgroundResource(R.drawable.bg_custom_tip_selected)
        setVisibilitiesForState(false)
        valueEdited = true
        hideKeyboard()

        iconEndIv.setImageResource(R.drawable.ic_cross_button)
        iconEndIv.isClickable = true
        iconEndIv.setOnClickListener {
            onSelectedStateClick()
        }

        // GONE rather than INVISIBLE, so the label takes no space; setVisibilitiesForState(true)
        // makes it visible again.
        defaultTextTv.visibility = View.GONE
        setSelectedStateConstraints()
    }

    private fun setSelectedStateConstraints() {
        val set = ConstraintSet()
        customTipEt.apply {
            this.layoutParams = this.layoutParams.apply {
                // Wrapped width lets the end icon sit right after the digits.
                width =
                    ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        set.clone(customTipRoot)

        set.connect(R.id.customTipEt, 6, R.id.rupeeIconTv, 7)
        set.connect(R.id.customTipEt, 3, ConstraintSet.PARENT_ID, 3)
        set.connect(R.id.customTipEt, 4, ConstraintSet.PARENT_ID, 4)
        // Clearing the icon's end anchor lets it follow the field instead of being held against
        // the label's end.
        set.clear(R.id.iconEndIv, 7)
        set.connect(R.id.iconEndIv, 6, R.id.customTipEt, 7)

        set.applyTo(customTipRoot)
    }

    /**
     * With max 500: 600 gives error, 0 or blank gives focused-invalid, 250 gives focused-valid.
     */
    private fun setState(amount: Int) {
        if (amount > customTip.maxLimit.value) {
            setErrorState()
        } else if (amount == 0) {
            setFocusedInvalidState(true)
        } else {
            setFocusedValidState()
        }
    }

    private fun setValueInEditText(value: String) {
        ignoreNextChange = true
        customTipEt.setText(value)
    }

    private fun setUnselectedState(isFromViewClick: Boolean) {
        if (currentState == UNSELECTED) {
            return
        }

        if (currentState == ERROR) {
            onErrorUpdates.onErrorRemoved()
        } else if (currentState == SELECTED) {
            // Only a selected layout changed the constraints, so only that state needs them
            // restored.
            setInitialConstraints()
        }

        CrashlyticsLogger.debugTagged(TAG, "setting unselected state")

        // Checked before the text is cleared below, so a blank field sends no unselected callback.
        if (isFromViewClick && !customTipEt.text.isNullOrBlank()) {
            onTippingUpdates.onTippingUnselected(false)
        }

        currentState = UNSELECTED

        iconEndIv.visibility = View.GONE
        customTipEt.isCursorVisible = false
        customTipRoot.setBackgroundResource(R.drawable.bg_custom_tip_unselected)
        setValueInEditText("")
        setVisibilitiesForState(true)
        // Disarms onKeyboardDown until the user enters an input state again.
        valueEdited = false

        iconEndIv.setImageResource(R.drawable.ic_info_error)
        iconEndIv.isClickable = false
        hideKeyboard()
    }

    private fun setVisibilitiesForState(default: Boolean) {
        // The early return keeps repeated calls from requesting focus or showing the keyboard
        // again.
        if (currentVisibilityDefault == default) {
            return
        }

        currentVisibilityDefault = default
        if (default) {
            defaultTextTv.visibility = View.VISIBLE
            customTipEt.visibility = View.INVISIBLE
            rupeeIconTv.visibility = View.INVISIBLE
            hideKeyboard()
        } else {
            defaultTextTv.visibility = View.INVISIBLE
            customTipEt.visibility = View.VISIBLE
            rupeeIconTv.visibility = View.VISIBLE
            if (currentState != SELECTED) {
                customTipEt.requestFocus()
                showKeyboard()
            } else {
                customTipEt.clearFocus()
            }
        }
    }

    fun onKeyboardDown() {
        // With max 500 and no preselection: "250" gives selected and onTippingSelected(id, 250),
        // while "600" shows the toast and goes to unselected with no selection callback.
        if (!valueEdited) {
            return
        }

        if (skipNextKeyboardEvent) {
            skipNextKeyboardEvent = false
            return
        }

        valueEdited = false
        val userValue = customTipEt.text.toString()
        var numericValuePositive = try {
            Integer.parseInt(userValue)
        } catch (e: NumberFormatException) {
            0
        }
        if (numericValuePositive > customTip.maxLimit.value) {
            CalteriaUtils.showMessageToast(customTip.maxLimit.text)
            numericValuePositive = 0
        }
        if (numericValuePositive == 0) {
            setUnselectedState(true)
        } else {
            // Rewrites the parsed number, so "007" shows as "7", with the watcher skipped so the
            // state stays selected.
            setValueInEditText(numericValuePositive.toString())
            setSelectedState()
        }

        // No report when nothing changed. With preselection 100, "100" is silent, but clearing the
        // field reports onTippingSelected(id, 0).
        if ((preSelectedAmount == null && numericValuePositive == 0) || (preSelectedAmount != null && preSelectedAmount == numericValuePositive)) {
            return
        }

        onTippingUpdates.onTippingSelected(customTip.id, numericValuePositive)
    }

    private fun showKeyboard() {
        // Shown 50 ms later on the main looper instead of right after requestFocus.
        tipHandler.postDelayed({
            imm?.showSoftInput(customTipEt, InputMethodManager.SHOW_IMPLICIT)
        }, 50)
    }

    fun hideKeyboard() {
        imm?.hideSoftInputFromWindow(this.customTipEt.windowToken, 0)
    }

    fun setSkipNextKeyboardEvent() {
        skipNextKeyboardEvent = true
    }

    fun setTextColor(textColor: String?) {
        // Falls back to black, unlike the "#202636" fallback used in initView.
        defaultTextTv.setTextColor(parseColorSafe(textColor, "#000000"))
    }
}

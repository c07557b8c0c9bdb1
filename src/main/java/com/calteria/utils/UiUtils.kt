package com.calteria.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small view helpers for screens: sizes in pixels and hiding the soft keyboard.
 */
object UiUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = ViewUtils.dpToPx(context, dp)

    /**
     * Hides the keyboard of the view that has focus in [context]'s activity; a context that is not
     * an activity has no such view and nothing happens.
     */
    @JvmStatic
    fun hideKeyboard(context: Context) {
        val focusedView = ViewUtils.getCurrentFocusView(context) ?: return
        hideKeyboardOf(focusedView)
    }

    /**
     * Takes the focus off [view] and hides the keyboard it opened.
     */
    @JvmStatic
    fun clearFocusAndHideKeyboard(view: View) {
        view.clearFocus()
        hideKeyboardOf(view)
    }

    private fun hideKeyboardOf(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/*
 * Builds the bottom sheet entirely in code: a message above a row of cancel and confirm buttons
 * aligned to the end edge. The whole content is padded on every side by 16dp converted to pixels
 * for the screen's density.
 */
package com.calteria.store.sku

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.user.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Asks whether the cart may be cleared. Confirming dismisses the sheet and runs [onClearCart];
 * cancelling only dismisses it.
 */
class ClearCartDialog(
    context: Context,
    private val onClearCart: () -> Unit
) : BottomSheetDialog(context) {

    init {
        // Converts 16dp to pixels for this screen; for example, a density of 2.0 gives 32 px.
        // toInt truncates any fractional pixel.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
        ).toInt()
        val message = TextView(context).apply {
            setText(R.string.clear_all_cart)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val cancel = Button(context).apply {
            setText(R.string.cancel)
            setOnClickListener { dismiss() }
        }
        // The confirm button reuses the message's string as its label.
        val confirm = Button(context).apply {
            setText(R.string.clear_all_cart)
            setOnClickListener {
                // The sheet is dismissed before the callback runs, so onClearCart starts with the
                // sheet already closing.
                dismiss()
                onClearCart()
            }
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            addView(cancel)
            addView(confirm)
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(message)
            addView(buttons)
        })
    }
}

/*
 * Shows long-duration Snackbars attached to a view's root view. Work is posted to the view so it
 * runs on the UI thread after pending view work. The clear-cart variant swaps in a custom inflated
 * layout with a fixed height.
 */
package `in`.calteria.util

import com.calteria.user.R
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calteria.utils.ViewUtils
import com.google.android.material.snackbar.Snackbar

/**
 * Height in dp, converted to pixels when the Snackbar layout is sized.
 */
const val CLEAR_CART_SNACK_BAR_HEIGHT = 26

fun showClearCartSnackBar(anchorView: View) {
    anchorView.post {
        val context = anchorView.context
        val snackBar = Snackbar.make(anchorView.rootView, "", Snackbar.LENGTH_LONG)
        // The throwaway parent only supplies layout params for inflation, and the view is not
        // attached to it.
        val parent = FrameLayout(context)
        val snackbarView = LayoutInflater.from(context)
            .inflate(R.layout.layout_clear_cart_snackbar, parent, false)
        val layout = snackBar.view as Snackbar.SnackbarLayout
        layout.setPadding(0, 0, 0, 0)
        // Zero padding and index 0 put the custom layout first, ahead of the Snackbar's own
        // empty-text content.
        layout.addView(snackbarView, 0)
        layout.layoutParams.height = ViewUtils.dpToPx(context, CLEAR_CART_SNACK_BAR_HEIGHT)

        with(snackBar) {
            setAnchorView(anchorView)
            setAnimationMode(1)
            show()
        }
    }
}

fun showSnackBar(
    rootView: View,
    text: String,
    drawableBackground: Drawable?
) {
    rootView.post {
        with(Snackbar.make(rootView.rootView, text, Snackbar.LENGTH_LONG)) {
            view.background = drawableBackground
            setAnimationMode(1)
            show()
        }
    }
}

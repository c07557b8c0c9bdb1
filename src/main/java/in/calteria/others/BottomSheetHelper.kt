/*
 * Builds bottom sheet dialogs around a given view, using a transparent style by default. A
 * callback can adjust the view once it has been set as the dialog's content.
 */
package `in`.calteria.others

import com.calteria.user.R
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetHelper {

    /**
     * Only builds the dialog and does not show it, so the caller must call show() itself; here the
     * callback is required.
     */
    fun getView(
        view: View,
        context: Context,
        isCancelable: Boolean,
        callback: SetBottomSheetBehaviour
    ) = BottomSheetDialog(context, R.style.TransparentBottomSheetDialog).apply {
        setContentView(view)
        setCancelable(isCancelable)
        callback.setBehaviour(view)
    }

    /**
     * onDismiss runs whenever the shown dialog is dismissed.
     */
    fun show(
        view: View,
        context: Context,
        isCancelable: Boolean,
        callback: SetBottomSheetBehaviour? = null,
        theme: Int? = null,
        onDismiss: () -> Unit = {}
    ) = BottomSheetDialog(context, theme ?: R.style.TransparentBottomSheetDialog).apply {
        // A null theme falls back to the transparent style; the returned dialog is already
        // showing.
        setContentView(view)
        setCancelable(isCancelable)
        // Runs after setContentView, so the view is already inside the dialog when the callback
        // adjusts it.
        callback?.setBehaviour(view)
        setOnDismissListener { onDismiss() }
        show()
    }

    interface SetBottomSheetBehaviour {
        fun setBehaviour(view: View)
    }
}

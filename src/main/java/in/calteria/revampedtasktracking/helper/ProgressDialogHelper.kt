package `in`.calteria.revampedtasktracking.helper

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import `in`.calteria.extensions.getActivityContext
import com.calteria.user.R

class ProgressDialogHelper(
    private val context: Context,
    private var dialog: Dialog? = null
) {
    /**
     * The requirement for dismissing the dialog is based on two factors:
     *  - Context is valid.
     *  - Dialog is showing.
     */
    fun dismissDialog() {
        val activityContext = context.getActivityContext()
        // When the activity is missing or finishing, nothing is dismissed and the dialog reference
        // is kept.
        if (dialog?.isShowing == true &&
            activityContext != null &&
            !activityContext.isFinishing
        ) {
            dialog?.dismiss()
            dialog = null
        }
    }

    /**
     * Creates the dialog if it does not exist yet and shows it.
     * */
    fun showDialog() {
        // An existing dialog is reused, so repeated calls show the same instance.
        if (dialog == null) {
            // Dialog style resource
            dialog = Dialog(context, R.style.ProgressDialogUtilTheme)
        }
        // A new view is inflated on every call and replaces the previous content.
        val inflater = LayoutInflater.from(context)
        // Layout resource for the dialog content
        val view = inflater.inflate(R.layout.track_order_progress_dialog, null, false)
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            setContentView(view)
            // setCanceledOnTouchOutside(true) also makes the dialog cancelable, and this call
            // turns that off again. Neither back presses nor outside touches dismiss it.
            setCancelable(false)
            window?.apply {
                // Alpha 200 of 255 gives a mostly opaque white background.
                setBackgroundDrawable(ColorDrawable(Color.argb(200, 255, 255, 255)))
            }
            show()
        }
    }
}

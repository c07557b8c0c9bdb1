/*
 * Builds a Dialog that cannot be cancelled from a layout with four text views. Two views show the
 * optional title and subtitle, and the other two act as cancel and confirm buttons that forward
 * clicks to a caller-supplied callback. The dialog is returned unshown, and nothing here dismisses
 * it.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.util

import android.app.Dialog
import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.view.View
import app.ui.binding.FourTextBinding
import `in`.calteria.extensions.showWhenDataIsAvailableExtended

object ConfirmationDialogUtil {
    fun getConfirmationAlertDialog(context: Context, title: SpannableString?, subtitle: SpannableString?, callback: ConfirmationAlertDialogCallbacks): Dialog{
        val dialog = Dialog(context)
        val binding = FourTextBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // The back key and outside touches do not close the dialog, so it closes only when the
        // callback or the caller acts.
        dialog.setCancelable(false)

        //elements
        val titleTv = binding.fourthText
        titleTv.showWhenDataIsAvailableExtended(title)
        val subtitleTv = binding.thirdText
        subtitleTv.showWhenDataIsAvailableExtended(subtitle)
        val cancelButton = binding.firstText
        cancelButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                // Each button keeps its own lastClickTime, so a click within 400 ms of that
                // button's last accepted click is dropped. For example, after an accepted click at
                // 1000 ms, a click at 1300 is ignored and a click at 1400 goes through.
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                callback.cancelButtonClicked()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        val confirmButton = binding.secondText
        confirmButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                callback.confirmButtonClicked()
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })

        return dialog
    }

    /**
     * Implemented by the caller to react to the two buttons; either method may run more than once
     * if the user clicks again after the 400 ms window.
     */
    interface ConfirmationAlertDialogCallbacks {
        fun cancelButtonClicked()
        fun confirmButtonClicked()
    }
}

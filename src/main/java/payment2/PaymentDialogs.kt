/*
 * Shows a payment confirmation dialog that cannot be cancelled, and starts the registration screen
 * for a result. Each of the dialog's two buttons dismisses it and then runs the caller's callback,
 * through onConfirmClicked or onCancelClicked.
 */
package payment2

import com.calteria.user.R
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.calteria.activities.SimplRegistrationActivity
import java.util.Locale

object PaymentDialogs {

    /**
     * The dialog is dismissed before the callback runs, so the callback starts with the dialog
     * already closed; the button index is ignored.
     */
    fun onConfirmClicked(positiveAction: () -> Unit, di: DialogInterface, i: Int) {
        di.dismiss()
        positiveAction.invoke()
    }

    fun onCancelClicked(cancelTransaction: () -> Unit, di: DialogInterface, i: Int) {
        di.dismiss()
        cancelTransaction.invoke()
    }

    fun openRegistration(context: Activity, imsData: Bundle?) {
        val simplRegistrationIntent = Intent(context, SimplRegistrationActivity::class.java)
        // Extras are copied only when a bundle is given; with a null bundle the screen starts with
        // no extras.
        imsData?.run { simplRegistrationIntent.putExtras(this) }
        // Request code under which the registration result comes back
        context.startActivityForResult(simplRegistrationIntent, 1114)
    }

     fun showPaymentConfirmation(
        context: Activity,
        amount: Double,
        positiveAction: () -> Unit,
        cancelTransaction: () -> Unit
    ) {
        val dialogBuilder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
        // Puts amount into the payment_confirmation_message resource using the device locale, so
        // number formatting follows the user's settings.
        val msg =
            java.lang.String.format(Locale.getDefault(), context.resources.getString(R.string.payment_confirmation_message), amount)
        val positiveButtonClick = { dialog: DialogInterface, which: Int ->
            onConfirmClicked(positiveAction, dialog, which)
        }
        val negativeButtonClick = { dialog: DialogInterface, which: Int ->
            onCancelClicked(cancelTransaction, dialog, which)
        }
        dialogBuilder.setTitle("Payment Confirmation")
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(
                context.resources.getString(R.string.ok),
                positiveButtonClick
            )
            .setNegativeButton(
                context.resources.getString(R.string.cancel),
                negativeButtonClick
            )
            .create()
            .show()
    }
}

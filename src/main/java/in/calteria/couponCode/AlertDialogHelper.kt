/*
 * Puts a given view in a new dialog with a transparent window background, shows it, stretches the
 * window to fill the screen and returns the shown dialog.
 */
package `in`.calteria.couponCode

import com.calteria.user.R
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup

class AlertDialogHelper() {
 fun getAlertDialog(view:View,context: Context):Dialog{
     val dialog = Dialog(context)
     dialog.window?.setBackgroundDrawableResource(R.color.color_transparent)
     val dialogView =view
     dialog.setContentView(dialogView)
     dialog.show()
     dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
     return  dialog
 }
}

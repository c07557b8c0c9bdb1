/*
 * Shows the promotional bottom sheet when config holds its data, keeps the returned dialog so the
 * sheet can dismiss itself, then notifies the caller.
 */
package `in`.calteria.homepage

import android.content.Context
import android.view.View
import com.calteria.preferences.ConfigPreferences
import `in`.calteria.others.BottomSheetHelper

object BxgyBottomSheetHelper {

  fun createAndShowBxgyBottomSheet(
    context: Context,
    onBottomSheetShown: () -> Unit
  ) {
    val bxGyBottomSheetData = ConfigPreferences.getBxGyBottomSheetData()
    // With no stored data nothing is shown and the callback is not invoked.
    bxGyBottomSheetData?.let { data ->
      val sheet = BxGyBottomSheet.createBottomSheet(data, context)
      sheet.setBxGyBottomSheet()
      BottomSheetHelper().show(sheet, context, true, object :
        BottomSheetHelper.SetBottomSheetBehaviour {
        override fun setBehaviour(view: View) {
          //no-op
        }
      })?.let { sheet.setBottomSheet(it) }
      // Runs whenever data exists, even if show returned null.
      onBottomSheetShown.invoke()
    }
  }
}

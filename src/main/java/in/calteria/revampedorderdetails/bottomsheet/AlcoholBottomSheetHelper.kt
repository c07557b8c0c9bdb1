package `in`.calteria.revampedorderdetails.bottomsheet

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import widget.WidgetCallback

/**
 * Shows the alcohol verification sheet for a task in a bottom sheet dialog of the given theme; the
 * sheet's own button dismisses the dialog, and its help row goes to widgetCallback.
 */
object AlcoholBottomSheetHelper {

    fun createAndShowAlcoholBottomSheet(
        context: Context,
        widgetCallback: WidgetCallback,
        alcoholBottomSheetData: AlcoholBottomSheetData,
        @StyleRes themeResId: Int
    ) {
        val dialog = BottomSheetDialog(context, themeResId)
        val sheet = AlcoholVerifyBottomSheet.createBottomSheet(context, alcoholBottomSheetData)
        sheet.setBottomSheetDialog(dialog)
        sheet.setWidgetCallBackAndRender(widgetCallback)
        dialog.setContentView(sheet)
        dialog.show()
    }
}

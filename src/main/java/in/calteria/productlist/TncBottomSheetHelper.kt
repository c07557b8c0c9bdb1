package `in`.calteria.productlist

import android.content.Context
import android.view.View
import `in`.calteria.home.action.TncBottomSheetAction
import `in`.calteria.others.BottomSheetHelper
import widget.WidgetCallback

/**
 * Builds a terms-and-conditions bottom sheet and shows it as a cancelable sheet. The sheet is
 * filled with the action, the callback and an optional title and subtitle. The object keeps no
 * state: each call creates a new layout and a new BottomSheetHelper.
 */
object TncBottomSheetHelper {
    fun createAndShowBottomSheet(
        context: Context,
        action: TncBottomSheetAction,
        widgetCallback: WidgetCallback,
        title: String?,
        subTitle: String?
    ) {
        val tncBottomSheetLayout: TncBottomSheetLayout =
            TncBottomSheetLayout.getTnCBottomSheetView(context)

        tncBottomSheetLayout.setBottomSheetData(
            action,
            widgetCallback,
            title,
            subTitle
        )

        BottomSheetHelper().show(tncBottomSheetLayout, context,
            isCancelable = true,
            object : BottomSheetHelper.SetBottomSheetBehaviour {
                // setBehaviour does nothing, so no extra behaviour is applied to the sheet view.
                override fun setBehaviour(view: View) {
                }
            }
        )
    }
}

package `in`.calteria.revampedorderdetails.bottomsheet

import com.calteria.user.R
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.AlcoholVerifyBottomSheetBinding
import `in`.core.OrderHelpClickAction
import `in`.calteria.extensions.setVisibility
import widget.WidgetCallback

/**
 * Custom layout for an alcohol verification bottom sheet with an optional help section and a
 * confirm button. It is meant to be built through createBottomSheet, which inflates the layout and
 * sets the data, while the binding is attached once inflation finishes. The caller then passes the
 * hosting dialog and a callback to setWidgetCallBackAndRender, which wires both click listeners. A
 * help click sends an order help action carrying the task id, and confirm dismisses the dialog.
 */
class AlcoholVerifyBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var widgetCallback: WidgetCallback? = null

    /**
     * Set only by createBottomSheet; rendering before that throws because the lateinit property is
     * uninitialized.
     */
    private lateinit var alcoholBottomSheetData: AlcoholBottomSheetData

    private var _binding: AlcoholVerifyBottomSheetBinding? = null
    /**
     * Throws if read before onFinishInflate has bound the views.
     */
    val binding: AlcoholVerifyBottomSheetBinding get() = _binding!!

    private var bottomSheetDialog: BottomSheetDialog? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AlcoholVerifyBottomSheetBinding.bind(this)
    }

    fun setBottomSheetDialog(bottomSheetDialog: BottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog
    }

    fun setWidgetCallBackAndRender(widgetCallback: WidgetCallback) {
        this.widgetCallback = widgetCallback
        with(binding) {
            // Clicks within 400 ms of the last handled click are ignored
            contentLayout.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    // lastClickTime starts at 0, so the first click passes, and it is updated only
                    // after a handled click.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                    widgetCallback.onClick(OrderHelpClickAction(alcoholBottomSheetData.taskId))
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
            contentLayout.setVisibility(alcoholBottomSheetData.showHelpSection)
            confirmButton.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return
                    // With no dialog set, the click dismisses nothing but still restarts the 400
                    // ms window.
                    bottomSheetDialog?.dismiss()
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
    }

    companion object {
        fun createBottomSheet(context: Context, alcoholBottomSheetData: AlcoholBottomSheetData): AlcoholVerifyBottomSheet {
            // The cast requires the layout's root view to be this class; otherwise a
            // ClassCastException is thrown.
            val view = View.inflate(context, R.layout.alcohol_verify_bottom_sheet, null) as AlcoholVerifyBottomSheet
            view.alcoholBottomSheetData = alcoholBottomSheetData
            return view
        }
    }
}

/*
 * Builds one styled Button for a bottom-sheet action from its server model. It inflates the button
 * layout and gives it 40dp-high, full-width, weighted layout params with optional margins. It then
 * applies spanned text and a stroked background, and forwards debounced clicks to the caller's
 * ButtonClick with the button's action.
 */
package `in`.calteria.buttonStyling

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.calteria.user.R
import com.calteria.utils.ViewUtils
import `in`.calteria.extensions.setBackgroundWithStroke
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.NoAction
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton

class ButtonView constructor(val context: Context) {

    fun createActionButtonView(
        actionButton: BottomSheetActionButton,
        buttonClick: ButtonClick,
        hasMargins: Boolean,
        marginValue: List<Int>
    ): View {
        // Action button layout resource
        val view = View.inflate(context, R.layout.bottom_sheet_action_button, null) as Button
        // Weight 1f splits leftover space equally among sibling buttons in the parent
        // LinearLayout.
        val linearLayout = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewUtils.dpToPx(view.context, 40),
            1f
        )
        // marginValue is read as left, top, right, bottom, so it needs at least four entries
        // whenever hasMargins is true.
        if (hasMargins) {
            linearLayout.setMargins(
                marginValue[0],
                marginValue[1],
                marginValue[2],
                marginValue[3]
            )
        }
        linearLayout.gravity = Gravity.CENTER_HORIZONTAL
        view.layoutParams = linearLayout
        view.text = actionButton.text.text.spannedText(actionButton.text.span)
        view.setBackgroundWithStroke(actionButton.backgroundColor, actionButton.borderColor)
        view.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(view: View) {
                // Clicks within 400 ms of the last handled click are ignored; a handled click at
                // 1000 ms and a tap at 1300 ms gives 300 < 400, so the tap returns early.
                if (SystemClock.elapsedRealtime() - lastClickTime < 400) return
                // A missing action is sent as NoAction, so the callback never receives null.
                buttonClick.onClick(actionButton.action ?: NoAction())
                // The timestamp is taken after the callback returns, so the 400 ms window counts
                // from the end of handling.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
        return view
    }

    /**
     * Receives the action of the tapped button.
     */
    interface ButtonClick {
        fun onClick(action: HomeScreenAction)
    }
}

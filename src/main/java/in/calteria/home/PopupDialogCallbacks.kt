package `in`.calteria.home

import com.calteria.user.R
import android.view.View
import android.widget.TextView

/**
 * Popup content for a ServerTooltip on R.layout.popup_tooltip: shows its title and description,
 * button1 as the positive button and button2, when there is one, as the negative button. The
 * buttons and the close icon only call back; the caller decides what they do.
 */
abstract class PopupDialogCallbacks(private val tooltip: ServerTooltip) : PopupDialog.PopupDialogView {
    abstract fun onNegativeClicked()
    abstract fun onPositiveClicked()
    abstract fun onCloseClicked()

    override fun setData(view: View) {
        view.findViewById<TextView>(R.id.tv_tooltip_title)?.text = tooltip.title
        view.findViewById<TextView>(R.id.tv_tooltip_subtitle)?.text = tooltip.description
        val button1 = tooltip.button1
        view.findViewById<TextView>(R.id.ok_button)?.apply {
            visibility = View.VISIBLE
            text = button1.title
            setOnClickListener { onPositiveClicked() }
        }
        // Without a second button the negative button stays hidden.
        tooltip.button2?.let { button2 ->
            view.findViewById<TextView>(R.id.cancel_button)?.apply {
                visibility = View.VISIBLE
                text = button2.title
                setOnClickListener { onNegativeClicked() }
            }
        }
        view.findViewById<View>(R.id.close_button)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { onCloseClicked() }
        }
    }
}

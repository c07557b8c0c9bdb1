/*
 * Shows or hides a one-view separator strip for a CalteriaCashSeparator, and reports this widget's
 * list position to a WidgetAttachedToWindowListener when it is attached to a window. The binding
 * is created in onFinishInflate, so updateData must run after inflation. onAttachedToWindow reads
 * the position and listener that updateData stored, so an attach before the first updateData
 * reports nothing.
 */
package `in`.calteria.dunzocashpage.widgetsv2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CashSeparatorBinding
import `in`.calteria.dunzocashpage.referral.CalteriaCashSeparator
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import logging.AppLogger

class CalteriaCashSeparatorLayout : ConstraintLayout {

    private var _binding: CashSeparatorBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate has bound the layout.
     */
    val binding get() = _binding!!

    private var attachListener: WidgetAttachedToWindowListener? = null
    private var position: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.d("VISIBILITY_CHECK: Calteria Cash Header Widget shown")
        // Skipped while the listener is still null. Once the view is rebound, the position from
        // the latest updateData call is reported.
        attachListener?.onWidgetAttachedToWindow(position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CashSeparatorBinding.bind(this)
    }

    @SuppressLint("SetTextI18n")
    fun updateData(calteriaCashSeparator: CalteriaCashSeparator, position: Int, attachListener: WidgetAttachedToWindowListener) {
        this.position = position
        this.attachListener = attachListener

        // A null flag counts as enabled. Both branches set visibility, and Color.parseColor
        // throws on an unparseable bgColor.
        if (calteriaCashSeparator.disable == true){
            binding.separator.visibility = View.GONE
        } else {
            binding.separator.visibility = View.VISIBLE
            binding.separator.setBackgroundColor(Color.parseColor(calteriaCashSeparator.bgColor))
        }
    }
}

package checkout.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * The delivery request row as its binder sees it: the row, its checkbox (carrying the title) and
 * its subtitle.
 */
interface DeliveryRequestView {
    fun root(): ViewGroup

    fun checkBox(): AppCompatCheckBox

    fun subtitle(): TextView
}

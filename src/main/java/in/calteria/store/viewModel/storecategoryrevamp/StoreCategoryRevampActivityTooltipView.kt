/*
 * Fills a popup's tooltip layout from the category page config and wires its confirm button. The
 * popup calls setData with the inflated view. A debounced tap then dismisses the activity's popup
 * and marks the tooltip as dismissable.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.user.R
import android.view.View
import android.widget.TextView
import com.calteria.pojo.globalconfig.CategoryPageRedesign
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import `in`.calteria.home.PopupDialog
import timber.log.Timber
import java.util.concurrent.TimeUnit

class StoreCategoryRevampActivityTooltipView(
    private val tooltipData: CategoryPageRedesign,
    private val activity: StoreCategoryRevampActivity,
) : PopupDialog.PopupDialogView {
    override fun setData(view: View) {
        // The title and description are filled only if the layout holds those views.
        val title: TextView? = view.findViewById(R.id.tooltip_title)
        title?.text = tooltipData.tooltipConfig.title
        view.findViewById<TextView>(R.id.tooltip_description)?.text = tooltipData.tooltipConfig.description

        val tooltipCTA = view.findViewById<TextView>(R.id.got_it_tooltip)
        tooltipCTA.visibility = View.VISIBLE
        tooltipCTA.text = activity.getString(R.string.got_it_txt)
        // Debounce emits only after 400 ms without another tap, on a background scheduler, so
        // observeOn moves the dismiss back to the main thread.
        tooltipCTA.clicks()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activity.popupDialog.dismiss()
                activity.isTooltipDismissable = true
            }, { Timber.e(it) })
    }
}

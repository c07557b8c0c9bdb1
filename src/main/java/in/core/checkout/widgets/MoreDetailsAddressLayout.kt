/*
 * Binds an address row and, once setOnAddMoreDetailsClick is called, reports taps on the first
 * address line to the WidgetCallback as AddMoreDetailsClicked. Taps are debounced by 400 ms and
 * delivered on the main scheduler. The binding exists only after onFinishInflate, so the click
 * setup must be called after inflation.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.ui.binding.AddressBinding
import `in`.core.AddMoreDetailsClicked
import java.util.concurrent.TimeUnit
import app.rxview.clicks
import app.scheduler.MainScheduler
import timber.log.Timber
import widget.WidgetCallback

class MoreDetailsAddressLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var _binding: AddressBinding? = null

    /**
     * Throws a NullPointerException if read before onFinishInflate.
     */
    val binding: AddressBinding
        get() = _binding!!

    /**
     * Each call subscribes a new click stream on the same view.
     */
    fun setOnAddMoreDetailsClick(widgetCallback: WidgetCallback) {

        // Debounced clicks, handled on the main thread
        binding.itemAddressLine1.clicks()
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainSchedulerInstance())
                .subscribe({ widgetCallback.onClick(AddMoreDetailsClicked) {} }, { Timber.e(it) })

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AddressBinding.bind(this)
    }
}

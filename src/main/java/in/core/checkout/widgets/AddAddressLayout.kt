/*
 * Custom ConstraintLayout for the add-address action. Once inflated, it binds its child views, and
 * updateData turns taps on the action text into AddNewAddressClicked events on the given callback.
 * Clicks are debounced by 400 ms, so a burst of taps yields one event, sent on the main thread
 * after the taps stop.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AddAddressLayoutBinding
import `in`.core.AddNewAddressClicked
import java.util.concurrent.TimeUnit
import widget.WidgetCallback

class AddAddressLayout@JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    i: Int = 0,
) : ConstraintLayout(context, attr, i) {

    private var _binding: AddAddressLayoutBinding? = null
    val binding: AddAddressLayoutBinding
        get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AddAddressLayoutBinding.bind(this)
    }

    fun updateData(widgetCallback: WidgetCallback) {
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.actionText)
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    widgetCallback.onClick(AddNewAddressClicked) {}
                }, { timber.log.Timber.e(it) }
            )
    }

}

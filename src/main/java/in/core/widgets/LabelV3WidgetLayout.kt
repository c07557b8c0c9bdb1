/*
 * Shows a single label bound from LabelV3Binding and forwards debounced taps to a WidgetCallback.
 * The binding is created in onFinishInflate, so bindWidget does nothing if it runs before
 * inflation finishes. Each bind replaces the previous click subscription, so rebinding never
 * stacks handlers.
 */
package `in`.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.binding.LabelV3Binding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.home.http.LabelV3Widget
import java.util.concurrent.TimeUnit
import timber.log.Timber
import widget.WidgetCallback

class LabelV3WidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: LabelV3Binding? = null

    private var clickDisposable: Disposable? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LabelV3Binding.bind(this)
    }

    fun bindWidget(model: LabelV3Widget, widgetCallback: WidgetCallback) {
        binding?.also {
            it.labelText.showWhenDataIsAvailable(model.title)
            // Disposed and cleared first so a model without an action leaves no earlier click
            // handler active.
            clickDisposable?.dispose()
            clickDisposable = null
            // debounce emits only after taps pause for 400 ms, so a burst gives one callback;
            // RxJava runs it on the computation scheduler, hence observeOn main.
            model.action?.let { action ->
                clickDisposable = it.labelText.clicks()
                    .debounce(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Stream errors are logged instead of crashing.
                        widgetCallback.onItemClicked(action)
                    }, { error -> Timber.e(error) })
            }
        }
    }

}

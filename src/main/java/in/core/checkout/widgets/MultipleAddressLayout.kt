/*
 * Shows the tags of the addresses referenced by AddressWidgetData as one comma-separated line and
 * reports debounced taps on the info view as MultipleAddressClicked. setData resolves the address
 * ids through LocationChooserActivity helpers with this view's context, writes the joined tags,
 * then subscribes to clicks. It depends on the binding that onFinishInflate creates, so it must
 * run after inflation.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.MultipleAddressBinding
import `in`.core.MultipleAddressClicked
import `in`.calteria.location.LocationChooserActivity
import java.util.concurrent.TimeUnit
import app.rxview.clicks
import app.scheduler.MainScheduler
import timber.log.Timber
import widget.WidgetCallback
import hd.AddressWidgetData

class MultipleAddressLayout @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private var _binding: MultipleAddressBinding? = null

	/**
	 * Throws a NullPointerException if read before onFinishInflate.
	 */
	val binding: MultipleAddressBinding
		get() = _binding!!

	fun setData(data: AddressWidgetData, widgetCallback: WidgetCallback) {

		// The ids are turned into address objects first because the tag text is built from those
		// objects.
		val addressList = LocationChooserActivity.getAddressFromIds(data.getAddressList(), context)
		binding.multipleAddressText.text = LocationChooserActivity.getCommaSeparatedAddressTags(addressList)

		// Debounced clicks, handled on the main thread
		binding.multipleAddressInfo.clicks()
			.debounce(400, TimeUnit.MILLISECONDS)
			.observeOn(MainScheduler.mainSchedulerInstance())
			.subscribe({ widgetCallback.onClick(MultipleAddressClicked) }, { Timber.e(it) })

	}


	override fun onFinishInflate() {
		super.onFinishInflate()
		_binding = MultipleAddressBinding.bind(this)
	}
}

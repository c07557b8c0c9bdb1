/*
 * Fills up to three styled text rows and a login button from LoginWidgetData and sends debounced
 * button taps to the WidgetCallback as LoginButtonClicked. A view is made visible only when its
 * data is present, and nothing here hides a view again, so text from an earlier setData call stays
 * if later data lacks it. The binding is created in onFinishInflate, so setData must run after
 * inflation.
 */
package `in`.core.checkout.widgets

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LoginWidgetBinding
import `in`.core.LoginButtonClicked
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.spannedText
import `in`.core.ui.CalteriaSpan
import java.util.concurrent.TimeUnit
import app.rxview.clicks
import app.scheduler.MainScheduler
import timber.log.Timber
import widget.WidgetCallback
import `in`.core.checkout.model.LoginWidgetData

class LoginWidgetLayout @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	private var _binding: LoginWidgetBinding? = null

	/**
	 * Throws a NullPointerException if read before onFinishInflate has bound the view.
	 */
	val binding: LoginWidgetBinding
		get() = _binding!!

	fun setData(
			data: LoginWidgetData, widgetCallback: WidgetCallback
	) {
		if (data.getPrefixHeaderComponent().isNotNull()) {
			binding.primaryText.setVisibility(true)
			// The prefix header's text and spans are styled together, so the spans apply to this
			// text only.
			binding.primaryText.text = styledText(data.getPrefixHeaderComponent()?.text, data.getPrefixHeaderComponent()?.span)
		}

		if (data.getPostfixHeaderComponent().isNotNull()) {
			binding.subtitleText.setVisibility(true)
			binding.subtitleText.text = styledText(data.getPostfixHeaderComponent()?.text, data.getPostfixHeaderComponent()?.span)
		}

		if (data.subtitle().isNotNull()) {
			binding.secondaryText.setVisibility(true)
			binding.secondaryText.text = styledText(data.subtitle()?.text, data.subtitle()?.span)

		}

		// A blank button text leaves the button hidden and no click stream is set up.
		if (data.buttonText().isNotNullAndNotBlank()) {
			binding.titleText.setVisibility(true)
			binding.titleText.text = data.buttonText()
			// Debounced clicks, handled on the main thread
			binding.titleText.clicks()
					.debounce(400, TimeUnit.MILLISECONDS)
					.observeOn(MainScheduler.mainSchedulerInstance())
					.subscribe({ widgetCallback.onClick(LoginButtonClicked) }, { Timber.e(it) })

		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		_binding = LoginWidgetBinding.bind(this)

	}

	/**
	 * Delegates to the spannedText extension, which applies the given spans to the text.
	 */
	fun styledText(text: String?, span: List<CalteriaSpan>?): SpannableString =
			text.spannedText(span)
}

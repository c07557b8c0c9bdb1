/*
 * Renders a location-selector widget row that shows either a chosen location or a placeholder, and
 * reports taps to a caller-supplied callback. updateData stores the caller's position and attach
 * listener, then calls bind, then greys out the content. bind fills the title, icon, background
 * and address lines from the widget data. A tap on the row sends AddressSelectionData with delete
 * false, and a tap on the remove button sends it with delete true. The view binding is created in
 * onFinishInflate, so updateData and bind work only on an inflated view.
 */
package `in`.calteria.revampedothers.layout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calteria.pojo.Addresses
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.calteria.user.databinding.AddressSelectionBinding
import app.images.ImageLoadRequest

import `in`.calteria.app_navigation.RxBus
import `in`.calteria.extensions.grayOutAndDisable
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.HomeScreenActionListener
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.home.http.LocationSelectorWidget
import `in`.calteria.pnd.http.PndContact
import `in`.calteria.revampedothers.widgetemitteddata.AddressSelectionData

import io.reactivex.subjects.PublishSubject
import logging.AppLogger

class AddressSelectionLayout : ConstraintLayout, HomeScreenActionListener {
    private var _binding: AddressSelectionBinding? = null
    private var position: Int = 0
    private lateinit var attachListener: WidgetAttachedToWindowListener
    private var selectedAddress: Addresses? = null
    private var source: String? = null
    private var editAddressPublishSubject: PublishSubject<Any>? = null

    /**
     * Throws if read before onFinishInflate has set the backing field.
     */
    val binding: AddressSelectionBinding get() = _binding!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = AddressSelectionBinding.bind(this)
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    fun updateData(
        data: LocationSelectorWidget, selectedAddress: Addresses, position: Int, attachListener: WidgetAttachedToWindowListener,
        source: String, editAddressPublishSubject: PublishSubject<Any>, onLocationClicked: ((AddressSelectionData) -> Unit)?,
    ) {
        this.position = position
        this.attachListener = attachListener
        this.selectedAddress = selectedAddress
        this.source = source
        this.editAddressPublishSubject = editAddressPublishSubject
        bind(data, onLocationClicked)
        // Only an explicit false disables the content, so editable = null with enabled = null
        // leaves it active.
        binding.content.grayOutAndDisable(
            disable = data.editable == false || data.enabled == false
        )
    }

    fun bind(data: LocationSelectorWidget, onLocationClicked: ((AddressSelectionData) -> Unit)?) {
        data.title?.let {
            binding.actionText.text = it
        }

        // Both flags are nullable, so when editable and disabled are both null no click listener
        // is set.
        if (data.editable == true || data.disabled == false) {
            setOnClickListener {
                onLocationClicked?.invoke(
                    AddressSelectionData(
                        locationType = data.locationType,
                        meta = data.eventMeta,
                        delete = false
                    )
                )
            }
        }

        binding.infoText.setBackgroundColor(data.backgroundColor.parseColorSafe("#F3F3F5"))
        ImageLoadRequest.ImageRequestBuilder(binding.searchLocationView, data.iconUrl).loadWithState()

        // Runs on every bind. The amount passed is already in pixels, converted from 16 dp.
        increaseTouchableAreaOfView(binding.addressRemove, CalteriaUtils.dpToPxRounded(16, context))
        data.location?.let { location ->
            setTextViewState(binding.tagTextView, location.tag, "")
            // The prefix is the localized details string followed by ": ", applied only when an
            // instruction is present.
            setTextViewState(binding.instructionsTextView, location.completeInstruction, context.getString(R.string.details) + ": ")
            // The prefix is empty because getContactDetails already adds the label. A null contact
            // gives null, which hides this view.
            setTextViewState(binding.contactTextView, getContactDetails(location.contactData, context.getString(R.string.contact)), "")
            binding.infoText.text = location.getFullAddress(false)
            binding.addressRemove.visibility = View.VISIBLE

            if (data.editable == true || data.disabled == false) {
                binding.addressRemove.setOnClickListener {
                    onLocationClicked?.invoke(
                        AddressSelectionData(
                            locationType = data.locationType,
                            meta = data.eventMeta,
                            delete = true
                        )
                    )
                }
            }
        } ?: kotlin.run {
            // With no location, all the per-location views are hidden so a reused view shows no
            // stale address parts.
            binding.addressRemove.visibility = View.GONE
            binding.tagTextView.visibility = View.GONE
            binding.instructionsTextView.visibility = View.GONE
            binding.contactTextView.visibility = View.GONE
            // Without a placeholder, infoText keeps whatever text it already had.
            data.placeholderText?.let {
                binding.infoText.text = it
            }
        }
    }

    override fun onAction(action: HomeScreenAction) {
        // Forwards each action as a sticky event on the app bus, so subscribers that register
        // later still receive the latest action.
        RxBus.sendSticky(action)
    }

    // Enlarges the view's hit area by the given amount on every side through a delegate on its parent.
    private fun increaseTouchableAreaOfView(view: View, dp: Int) {
        // The cast throws if the view has no parent or if the parent is not a View.
        val parent = view.parent as View
        // Posting defers the work until the view has been laid out, because getHitRect gives an
        // empty rectangle before layout.
        parent.post {
            val rect = Rect()
            view.getHitRect(rect)
            rect.top -= dp
            rect.bottom += dp
            rect.left -= dp
            rect.right += dp
            // A view holds a single TouchDelegate, so this replaces any delegate the parent
            // already had.
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }

    fun setTextViewState(textView: TextView, value: String?, prefix: String) {
        if (value.isNotNullAndNotEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = prefix + value
        } else {
            textView.visibility = View.GONE
        }
    }

    fun init() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.d("Advertisement Widget shown")
        // Attachment can come before updateData, and attachListener is lateinit, so the check
        // avoids an uninitialized-property exception.
        if (this::attachListener.isInitialized) {
            attachListener.onWidgetAttachedToWindow(position)
        }
    }
}

/**
 * Builds "name: phone" when a name exists, or "placeholder phone" otherwise. For example, name A
 * with phone 123 gives "A: 123", and no name with placeholder Contact gives "Contact 123".
 */
fun getContactDetails(contact: PndContact?, placeHolder: String): String? {
    return contact?.let {
        val sb = StringBuilder()
        if (it.name.isNotNullAndNotEmpty()) {
            it.name?.let { name -> sb.append("$name: ") }
        } else {
            sb.append("$placeHolder ")
        }
        if (it.phoneNo.isNotNullAndNotEmpty()) it.phoneNo?.let { phoneNumber -> sb.append(phoneNumber) }
        // Trim removes the trailing space when the phone is missing, so no name and no phone give
        // just the placeholder.
        sb.toString().trim()
    }
}

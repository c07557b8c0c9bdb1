package checkout.cartitem

import checkout.ui.DeliveryRequestView
import com.calteria.utils.UserSession
import `in`.core.DeliveryTypeRequestUpdate
import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.extensions.parseColorSafe
import widget.WidgetCallback

class DeliveryTypeBinder(val view: DeliveryRequestView) {

    fun bind(data: DeliveryRequestCheckData,
             widgetCallback: WidgetCallback,
             isAvailable: Boolean?,) {
        // True dims the row to 40% and disables the checkbox. Null or false changes nothing.
        if (isAvailable == true) {
            view.root().alpha = 0.4f
            view.checkBox().isEnabled = false
        }
        view.checkBox().text = data.title
        // parseColorSafe is given a fallback colour for each field.
        data.titleColor?.let {
            view.checkBox().setTextColor(it.parseColorSafe("#000000"))
        }
        data.subtitle?.let {
            view.subtitle().text = it
        }
        data.subtitleColor?.let {
            view.subtitle().setTextColor(it.parseColorSafe("#888D9D"))
        }
        data.bgColor?.let {
            view.root().setBackgroundColor(it.parseColorSafe("#FFFDF2"))
        }
        // The listener is attached after isChecked is set below, so those assignments send no
        // DeliveryTypeRequestUpdate. A null requestKey throws on any change.
        view.checkBox().setOnCheckedChangeListener(null)

        // Unchecked if selectedState is null. A non-null session selection then overrides it.
        view.checkBox().isChecked = data.selectedState == true
        UserSession.getInstance().deliveryTypeRequestSelected?.let {
            view.checkBox().isChecked = it
        } ?: run {
            data.selectedState?.let {
                view.checkBox().isChecked = it
            }
        }
        view.checkBox().setOnCheckedChangeListener { _, isChecked ->
            widgetCallback.onClick(DeliveryTypeRequestUpdate(data.requestKey!!, isChecked))
        }
    }
}

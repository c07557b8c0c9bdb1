/*
 * Carries the button text, action type, flags and optional quick-pay data for a pay-now,
 * confirm-order or quick-pay action, and exposes them through the PayNowActionData accessors.
 * createFromParcel passes its reads straight in as constructor arguments, so the constructor
 * parameter order must match the order that writeToParcel writes.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import paynow.PayNowActionData

data class PayNowConfirmOrderData(

    @Json(name = "action_type") val actionType: String,

    @Json(name = "button_text") val buttonText: String,

    @Json(name = "disabled") val disabled: Boolean,

    @Json(name = "keyHtml") val keyHtml: String?,

    @Json(name = "valueHtml") val valueHtml: String?,

    var isSamplingFlow: Boolean?,

    @Json(name = "quick_pay_request_data") val quickPayInfo: QuickPayInfo?
) : Parcelable, PayNowActionData {

    enum class ActionType {
        PAY_NOW,
        CONFIRM_ORDER,
        QUICK_PAY,
        UNKNOWN
    }

    override val isDisabled: Boolean
        get() = disabled

    /**
     * isSamplingFlow is a var that may be null, and null counts as false here.
     */
    override val isSamplingFlowSet: Boolean
        get() = isSamplingFlow ?: false

    override fun quickPayInfo(): QuickPayInfo? = quickPayInfo

    override fun buttonText(): String = buttonText

    /**
     * The raw string is matched exactly and by case; any other value, such as "pay_now", becomes
     * UNKNOWN.
     */
    override fun actionType(): PayNowConfirmOrderData.ActionType {
        return when (actionType) {
            "PAY_NOW" -> ActionType.PAY_NOW
            "CONFIRM_ORDER" -> ActionType.CONFIRM_ORDER
            "QUICK_PAY" -> ActionType.QUICK_PAY
            else -> ActionType.UNKNOWN
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionType)
        dest.writeString(buttonText)
        dest.writeInt(if (disabled) 1 else 0)
        dest.writeString(keyHtml)
        dest.writeString(valueHtml)
        if (isSamplingFlow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // isSamplingFlow is a mutable property, so Kotlin cannot smart-cast it after the null
            // check, and it is compared with == true instead.
            dest.writeInt(if (isSamplingFlow == true) 1 else 0)
        }
        if (quickPayInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quickPayInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayNowConfirmOrderData> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Kotlin evaluates arguments from left to right, so these reads follow the write
                // order: two required strings, the disabled int, two nullable strings, then the
                // flagged Boolean and the flagged QuickPayInfo.
                PayNowConfirmOrderData(
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else QuickPayInfo.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PayNowConfirmOrderData>(size)
        }
    }
}

/*
 * Holds the immutable screen state for a list of FAQ options and moves it through a fetch
 * lifecycle. The companion fetchOptionsInFlight starts with only a header, then
 * faqRequestSuccessful or faqRequestFailed records the outcome, and selectOption and
 * hasValidOtherText track the user's choice. Each transition returns a copy and never mutates the
 * current state. The state parcels itself by hand, and writeToParcel and Creator.createFromParcel
 * must keep their fields in one fixed order.
 */
package com.calteria.faq.faqoptions

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.faq.NetworkRequestStatus
import com.calteria.faq.http.FaqOptionsResponse.FaqOptionsData.CtaButton
import com.calteria.faq.http.FaqOptionsResponse.FaqOptionsData.FaqOption
import `in`.calteria.pillion.architecture.State

/**
 * selectedOptionIndex is an index into options, or NONE_SELECTED (-1) when nothing is chosen;
 * ctaButton stays null until a successful fetch supplies one.
 */
data class FaqOptionsState(
    val header: String,
    val title: String?,
    val subtitle: String?,
    val fetchFaqRequestStatus: NetworkRequestStatus,
    val options: List<FaqOption>,
    val selectedOptionIndex: Int = NONE_SELECTED,
    val isOtherValid: Boolean = false,
    val ctaButton: CtaButton? = null
) : State {

    /**
     * Reads options at selectedOptionIndex, so it needs a selection in range: at NONE_SELECTED
     * (-1), or with an empty options list, there is no element to read. As a body property, it
     * takes no part in equals, hashCode or parceling.
     */
    val isOtherSelected: Boolean
        get() = options[selectedOptionIndex].type == "FREE_TEXT"

    /**
     * Compares every constructor property and nothing else.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaqOptionsState) return false

        if (header != other.header) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (fetchFaqRequestStatus != other.fetchFaqRequestStatus) return false
        if (options != other.options) return false
        if (selectedOptionIndex != other.selectedOptionIndex) return false
        if (isOtherValid != other.isOtherValid) return false
        if (ctaButton != other.ctaButton) return false

        return true
    }

    /**
     * Folds each property in with the usual 31 multiplier. A null title, subtitle or ctaButton
     * counts as 0, and isOtherValid counts as 1 or 0, so equal states always hash equally.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + fetchFaqRequestStatus.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + selectedOptionIndex
        result = 31 * result + (if (isOtherValid) 1 else 0)
        result = 31 * result + (ctaButton?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in the order createFromParcel reads: three strings, the status as its enum name, the
     * option count and each option, the index, isOtherValid as 1 or 0, then a presence flag before
     * ctaButton. Adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(fetchFaqRequestStatus.name)
        // The count tells the reader how many option records follow; for example, three options
        // write 3 and then three records.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(selectedOptionIndex)
        parcel.writeInt(if (isOtherValid) 1 else 0)
        if (ctaButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ctaButton.writeToParcel(parcel, flags)
        }
    }

    companion object {
        const val ACTION_TYPE_CANCEL_TASK = "CANCEL_TASK"
        const val ACTION_TYPE_CHAT_WITH_SUPPORT = "CHAT_WITH_SUPPORT"
        const val NONE_SELECTED = -1

        @JvmField
        val CREATOR: Parcelable.Creator<FaqOptionsState> = Creator()

        /**
         * Initial state: only the header is known, the status is IN_FLIGHT, there are no options,
         * and the other fields take their defaults.
         */
        fun fetchOptionsInFlight(header: String) =
            FaqOptionsState(header, null, null, NetworkRequestStatus.IN_FLIGHT, emptyList())
    }

    class Creator : Parcelable.Creator<FaqOptionsState> {
        override fun createFromParcel(parcel: Parcel): FaqOptionsState {
            // header is never written as null, so !! holds for parcels made by writeToParcel;
            // title and subtitle may come back null.
            val header = parcel.readString()!!
            val title = parcel.readString()
            val subtitle = parcel.readString()
            // valueOf maps the stored name back to the enum constant and throws if no constant has
            // that name.
            val fetchFaqRequestStatus = NetworkRequestStatus.valueOf(parcel.readString()!!)
            val listSize = parcel.readInt()
            val options = mutableListOf<FaqOption>()
            for (i in 0 until listSize) {
                options.add(parcelableCreator<FaqOption>().createFromParcel(parcel))
            }
            val selectedOptionIndex = parcel.readInt()
            val isOtherValid = parcel.readInt() != 0
            // A 0 flag means no ctaButton was written, so nothing more is read for it.
            val ctaButton = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<CtaButton>().createFromParcel(parcel)
            }
            return FaqOptionsState(
                header,
                title,
                subtitle,
                fetchFaqRequestStatus,
                options,
                selectedOptionIndex,
                isOtherValid,
                ctaButton
            )
        }

        override fun newArray(size: Int): Array<FaqOptionsState?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Clears options but keeps header, title, subtitle, selectedOptionIndex and isOtherValid.
     */
    fun fetchOptionsInFlight(): FaqOptionsState =
        copy(fetchFaqRequestStatus = NetworkRequestStatus.IN_FLIGHT, options = emptyList())

    fun faqRequestSuccessful(
        title: String,
        subtitle: String,
        options: List<FaqOption>,
        ctaButton: CtaButton
    ): FaqOptionsState {
        return copy(
            title = title,
            subtitle = subtitle,
            fetchFaqRequestStatus = NetworkRequestStatus.SUCCEEDED,
            options = options,
            ctaButton = ctaButton
        )
    }

    fun faqRequestFailed(): FaqOptionsState =
        copy(fetchFaqRequestStatus = NetworkRequestStatus.FAILED, options = emptyList())

    fun hasValidOtherText(valid: Boolean) = copy(isOtherValid = valid)

    fun selectOption(index: Int) = copy(selectedOptionIndex = index)
}

/*
 * Holds a custom tip option that Gson or Moshi reads from JSON under snake_case keys, and carries
 * it across Android parcels. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order: id, maxLimit, text, textColor, iconUrl, viewTypeForBaseAdapter, isSelected,
 * preSelectedAmount, giveFocusToCustomTip, disabled. Nullable Boolean and Int fields are preceded
 * by a presence int. equals and hashCode cover the same seven fields, so equal tips hash alike.
 */
package `in`.calteria.checkout.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import json.adapters.WidgetModel

data class CustomTip(
    val id: Int,
    @SerializedName("max_limit")
    @Json(name = "max_limit")
    val maxLimit: MaxLimit,
    val text: String,
    @SerializedName("text_color")
    @Json(name = "text_color")
    val textColor: String?,
    @SerializedName("icon_url")
    @Json(name = "icon_url")
    val iconUrl: String?,
    override var viewTypeForBaseAdapter: String? = TYPE,
    var isSelected: Boolean? = false,
    var preSelectedAmount: Int? = null,
    var giveFocusToCustomTip: Boolean = false,
    var disabled: Boolean = false
) : Parcelable, WidgetModel {
    // viewTypeForBaseAdapter, preSelectedAmount and disabled are left out of equality
    override fun equals(other: Any?): Boolean {
        // A null or non-CustomTip argument is unequal; the mutable isSelected and
        // giveFocusToCustomTip are compared, so toggling either one changes equality.
        other ?: return false
        if (other !is CustomTip) return false
        if (id != other.id) return false

        if (maxLimit != other.maxLimit) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (iconUrl != other.iconUrl) return false
        if (isSelected != other.isSelected) return false
        if (giveFocusToCustomTip != other.giveFocusToCustomTip) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds exactly the fields that equals compares using a multiplier of 31; a null
        // textColor, iconUrl or isSelected adds 0.
        var result = id
        result = 31 * result + maxLimit.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        result = 31 * result + giveFocusToCustomTip.hashCode()
        return result
    }

    companion object {
        const val TYPE = "CUSTOM_TIPPING_DATA"

        @JvmField
        val CREATOR : Parcelable.Creator<CustomTip> = object : Parcelable.Creator<CustomTip> {
            // Reads must follow writeToParcel's order; the cast of text to a non-null String holds
            // because writeToParcel always writes text from a non-null value.
            override fun createFromParcel(parcel: Parcel) = CustomTip(
                parcel.readInt(),
                parcelableCreator<MaxLimit>().createFromParcel(parcel),
                parcel.readString() as String,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                when (parcel.readInt()){
                      // A leading 0 means isSelected was null and no value int follows; otherwise
                      // the next int is the flag.
                      0 -> null
                    else -> (parcel.readInt() != 0)
                },
                when (parcel.readInt()){
                    // preSelectedAmount uses the same presence scheme: a lone 0 means null,
                    // otherwise the amount follows.
                    0 -> null
                    else -> (parcel.readInt())
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CustomTip?> = arrayOfNulls(size)
        }
    }

    override fun describeContents()= 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        this.maxLimit.writeToParcel(parcel, flags)
        parcel.writeString(this.text)
        parcel.writeString(this.textColor)
        parcel.writeString(this.iconUrl)
        parcel.writeString(this.viewTypeForBaseAdapter)
        // Encodes isSelected as one or two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        this.isSelected.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                        if(it) parcel.writeInt(1)
                        else parcel.writeInt(0)

                }
            }
        }

        // A null amount writes 0, and an amount of 50 writes 1 then 50, so a real amount of 0
        // stays distinct from null.
        this.preSelectedAmount.let {
            when (it) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
        }
        // These non-null Booleans need no presence flag and take one int each.
        parcel.writeInt(if (this.giveFocusToCustomTip) 1 else 0)
        parcel.writeInt(if (this.disabled) 1 else 0)

    }

}

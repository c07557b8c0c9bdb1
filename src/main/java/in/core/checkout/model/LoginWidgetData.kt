/*
 * Holds a login widget's button text and three optional text components, and serialises them to a
 * Parcel. The getters return the constructor fields for LoginWidgetData2. writeToParcel emits
 * buttonText, then postfixHeader, prefixHeader and subtitle, each behind a 1/0 presence flag.
 * createFromParcel reads them back in exactly that order, so the two must be changed together.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import hd.LoginWidgetData2

data class LoginWidgetData(
    @Json(name = "button_text")
    val buttonText: String?,
    @Json(name = "postfix_header")
    val postfixHeader: TextComponent?,
    @Json(name = "prefix_header")
    val prefixHeader: TextComponent?,
    @Json(name = "subtitle")
    val subtitle: TextComponent?
) : LoginWidgetData2,Parcelable {
    override fun getPrefixHeaderComponent(): TextComponent? {
        return prefixHeader
    }

    override fun getPostfixHeaderComponent(): TextComponent? {
        return postfixHeader
    }

    override fun buttonText(): String? {
        return buttonText
    }

    override fun subtitle(): TextComponent? {
        return subtitle
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeString accepts null, so buttonText needs no flag, and readString hands the null
            // back on the other side.
            writeString(buttonText)
            // postfixHeader is written before prefixHeader. Both are TextComponent, so swapping
            // the order in only one of the two methods would silently give each header the other's
            // content.
            postfixHeader?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
            ?: run {
                writeInt(0)
            }
            prefixHeader?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
            ?: run {
                writeInt(0)
            }

            subtitle?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
            ?: run {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginWidgetData>
                = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<LoginWidgetData> {
        override fun createFromParcel(parcel: Parcel): LoginWidgetData {
            return LoginWidgetData(
                buttonText = parcel.readString(),
                postfixHeader = if (parcel.readInt() == 0) { null } else { TextComponent.CREATOR.createFromParcel(parcel) },
                prefixHeader = if (parcel.readInt() == 0) { null } else { TextComponent.CREATOR.createFromParcel(parcel) },
                subtitle = if (parcel.readInt() == 0) { null } else { TextComponent.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<LoginWidgetData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a home-screen button that can be filled from JSON through its Moshi or Gson
 * annotations and passed between Android components as a Parcelable. Gson also accepts "type" as
 * the key for name. writeToParcel and the parcel constructor must keep one field order: action,
 * name flag and body, icon, rowsOffset, styling flag and body.
 */
package `in`.calteria.store.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString

import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling

data class ActionButton(@Json(name = "action") @SerializedName("action")
                        val action: HomeScreenAction?,
                        @Json(name = "name") @SerializedName("name", alternate = ["type"])
                        val name: SpanText?,
                        @Json(name = "icon") val icon: String? = null,
                        val rowsOffset: Int = -1,
                        @Json(name = "styling") val styling: CustomStyling? = null
    ) : Parcelable {

    /**
     * Returns null when name is null; otherwise applies the name's span to its text through
     * spannedText, so callers must handle a missing label.
     */
    fun getActionButtonText(context: Context): SpannableString? =
        name?.let { nName -> spannedText(nName.text, nName.span, context) }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A 0 flag means that nullable
     * object was absent and nothing follows for it, so reordering either side shifts and corrupts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ActionButton::class.java.classLoader),
        if (parcel.readInt() != 0) SpanText.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(action, flags)
            // Each nullable nested object gets an int presence flag: 1 followed by its body, or
            // just 0 when it is null.
            name?.let {
                writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
            writeString(icon)
            writeInt(rowsOffset)
            styling?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionButton> {
        override fun createFromParcel(parcel: Parcel): ActionButton {
            return ActionButton(parcel)
        }

        override fun newArray(size: Int): Array<ActionButton?> {
            return arrayOfNulls(size)
        }
    }
}

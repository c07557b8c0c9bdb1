/*
 * Describes a home-screen widget that carries banner data, an optional action, optional styling
 * and optional event metadata, with its view type read from the JSON "type" key. writeToParcel and
 * the Parcel constructor work as a pair: each nullable field except the type string and the action
 * is preceded by an int flag, 1 for present and 0 for null. The reader must consume fields in
 * exactly the order they were written. styling() builds a padded default that AppHelpers combines
 * with the widget's own styling.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SpacingStruct

data class CancellableBannerWidget(
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    @SerializedName("type")
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    override val styling: CustomStyling?,
    val data: CancellableBannerData,
    val action: HomeScreenAction?,
) : Parcelable, HomeScreenWidget {

    constructor(parcel: Parcel) : this(
        eventMeta = if (parcel.readInt() == 0) null else {
            val n = parcel.readInt()
            val result = LinkedHashMap<String, String>(n)
            repeat(n) {
                val key = parcel.readString()!!
                val value = parcel.readString()!!
                result[key] = value
            }
            result
        },
        disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        viewTypeForBaseAdapter = parcel.readString(),
        styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(
            parcel
        ),
        data = CancellableBannerData.CREATOR.createFromParcel(parcel),
        action = parcel.readParcelable(CancellableBannerWidget::class.java.classLoader)
    )

    override fun styling(): CustomStyling {
        val styling =
            CustomStyling(padding = SpacingStruct(16, 16, 16, 8))
        // The default padding is SpacingStruct(16, 16, 16, 8), and both it and this widget's
        // styling are passed to AppHelpers.withDefaultPadding to form the result.
        return AppHelpers.withDefaultPadding(this.styling, styling)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        eventMeta?.let {  it ->
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for ((key, value) in it) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        disabled?.let {  it ->
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(viewTypeForBaseAdapter)

        styling?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        data.writeToParcel(parcel, flags)

        // No flag is written here because writeParcelable records a null action itself, and
        // readParcelable returns null for it.
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancellableBannerWidget> {
        override fun createFromParcel(parcel: Parcel): CancellableBannerWidget {
            return CancellableBannerWidget(parcel)
        }

        override fun newArray(size: Int): Array<CancellableBannerWidget?> {
            return arrayOfNulls(size)
        }
        const val TYPE = "CANCELLABLE_BANNER"
    }

}

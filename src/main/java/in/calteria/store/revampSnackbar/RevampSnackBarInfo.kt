/*
 * Holds the display settings for the snackbar and bottom sheet, plus the list of offer states they
 * show. The settings are color and icon strings and a SpanText title. Gson maps the fields by
 * their annotated names, and Parcel carries the object between Android components. The parcel
 * layout is four color strings, the SpanText inline, the icon string, an int count, then each
 * OfferState inline. The constructor reads in exactly that order, so any change to one side must
 * be mirrored on the other.
 */
package `in`.calteria.store.revampSnackbar

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName

data class RevampSnackBarInfo(
    @SerializedName("snackBarBgColor") val snackBarBgColor: String,
    @SerializedName("snackBarProgressBarColor") val snackBarProgressBarColor:
    String,
    @SerializedName("bottomSheetProgressBarColor")
    val bottomSheetProgressBarColor: String,
    @SerializedName("bottomSheetTitleBgColor") val bottomSheetTitleBgColor: String,
    @SerializedName("bottomSheetTitleData") val bottomSheetTitleData: SpanText,
    @SerializedName("bottomSheetTitleIcon")  val bottomSheetTitleIcon:  String,
    @SerializedName("offerStates") val offerStates: List<OfferState>):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        SpanText.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        // The offer states are written as a count followed by each entry
        parcel.readInt().let { size ->
            ArrayList<OfferState>(size).apply {
                // The list is pre-sized to the count. A count of 0 gives an empty list, and a
                // negative count makes the ArrayList constructor throw.
                repeat(size) { add(OfferState.CREATOR.createFromParcel(parcel)) }
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(snackBarBgColor)
        parcel.writeString(snackBarProgressBarColor)
        parcel.writeString(bottomSheetProgressBarColor)
        parcel.writeString(bottomSheetTitleBgColor)
        // The title is written inline, to match the SpanText.CREATOR read in the constructor.
        bottomSheetTitleData.writeToParcel(parcel, flags)
        parcel.writeString(bottomSheetTitleIcon)
        // For example, with two offers this writes 2 and then both entries. The constructor reads
        // 2 and then loops twice.
        parcel.writeInt(offerStates.size)
        offerStates.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RevampSnackBarInfo> = object :
            Parcelable.Creator<RevampSnackBarInfo> {
            override fun createFromParcel(parcel: Parcel): RevampSnackBarInfo {
                return RevampSnackBarInfo(parcel)
            }

            // The returned array holds only nulls until Parcel fills it.
            override fun newArray(size: Int): Array<RevampSnackBarInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

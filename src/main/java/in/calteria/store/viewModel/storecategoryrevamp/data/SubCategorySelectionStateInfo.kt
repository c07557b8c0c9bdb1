/*
 * Holds one display state for a subcategory: an optional index, background, list of text spans and
 * image growth percentage. Gson and Moshi map it from the same JSON keys, and Android can pass it
 * through a Parcel. writeToParcel and the Parcel constructor must stay in step. Each field is
 * written as an Int flag (0 for null, 1 for present) followed by its data, in declaration order.
 * Adding or reordering a field means changing both sides together.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.core.ui.CalteriaSpan
import `in`.calteria.home.http.BackgroundStruct

data class SubCategorySelectionStateInfo(
    @SerializedName("index") @Json(name = "index") val index: Int?,
    @SerializedName("background") @Json(name = "background") val background: BackgroundStruct?,
    @SerializedName("textSpanProperties") @Json(name = "textSpanProperties") val textSpanProperties: List<CalteriaSpan>?,
    @SerializedName("imageGrowthPercentage") @Json(name = "imageGrowthPercentage") val imageGrowthPercentage: Double?
):Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each flag is read just before its value.
     * For index, the first readInt is the flag and the second is the number itself.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else BackgroundStruct.CREATOR.createFromParcel(parcel),
        if(parcel.readInt()==0) null else {
            // Size followed by the spans, without per-item null markers
            val size = parcel.readInt()
            val list = ArrayList<CalteriaSpan>(size)
            for (i in 0 until size) {
                list.add(CalteriaSpan.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For index = 3 this writes 1 then 3. For null it writes only 0, which the constructor
        // reads back as null without reading a value.
        if(index==null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
        if(background==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            background.writeToParcel(parcel, flags)
        }
        if(textSpanProperties==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            // The count tells the reader how many spans to read, so the next flag lines up after
            // the last span.
            parcel.writeInt(textSpanProperties.size)
            for (span in textSpanProperties) {
                span.writeToParcel(parcel, flags)
            }
        }
        if(imageGrowthPercentage==null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeDouble(imageGrowthPercentage)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field Android uses to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SubCategorySelectionStateInfo> {
        override fun createFromParcel(parcel: Parcel): SubCategorySelectionStateInfo {
            return SubCategorySelectionStateInfo(parcel)
        }

        override fun newArray(size: Int): Array<SubCategorySelectionStateInfo?> {
            return arrayOfNulls(size)
        }
    }
}

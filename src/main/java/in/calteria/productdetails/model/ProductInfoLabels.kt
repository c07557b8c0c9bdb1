/*
 * A pair of styled texts, title and description, made Parcelable by writing and reading the two
 * SpanText values in a fixed order, title first.
 */
package `in`.calteria.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class ProductInfoLabels(
    val title: SpanText,
    val description: SpanText
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductInfoLabels> {
            override fun createFromParcel(parcel: Parcel) = ProductInfoLabels(
                SpanText.CREATOR.createFromParcel(parcel),
                SpanText.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductInfoLabels>(size)
        }
    }

    /**
     * No presence flags are written, so both fields must be non-null, and this order must match
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        title.writeToParcel(out, flags)
        description.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}

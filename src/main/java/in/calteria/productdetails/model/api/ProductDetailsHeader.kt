/*
 * Holds the SpanText title of a product details page, read from the JSON key title, and makes it
 * Parcelable by handing the title to SpanText's own parcel code.
 */
package `in`.calteria.productdetails.model.api

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class ProductDetailsHeader(@Json(name = "title") val title: SpanText) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    title.writeToParcel(out, flags)
  }

  companion object {
    @JvmField
    @Suppress("unused")
    val CREATOR: Parcelable.Creator<ProductDetailsHeader> = object : Parcelable.Creator<ProductDetailsHeader> {
      override fun newArray(size: Int): Array<ProductDetailsHeader?> = arrayOfNulls(size)

      // Reading uses SpanText.CREATOR on what writeToParcel wrote, so both must stay symmetric; a
      // new field has to be written and read in the same order.
      override fun createFromParcel(source: Parcel): ProductDetailsHeader = ProductDetailsHeader(SpanText.CREATOR.createFromParcel(source))
    }
  }
}

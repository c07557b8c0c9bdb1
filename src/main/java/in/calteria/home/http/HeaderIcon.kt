/*
 * Carries an optional fallback image URL and an optional Lottie URL. It gives both to
 * LottieFallbackWidget and can be written to and rebuilt from a Parcel.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import app.home.LottieFallbackWidget

data class HeaderIcon(
  val fallbackImageUrl: String?,
  val lottieUrl: String?
) : Parcelable, LottieFallbackWidget {

  override fun lottieUrl(): String? = lottieUrl

  override fun fallbackImageUrl(): String? = fallbackImageUrl

  override fun describeContents(): Int = 0

  /**
   * Fallback goes first, then Lottie, and createFromParcel reads them in that order. Either one
   * may be null.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(fallbackImageUrl)
    dest.writeString(lottieUrl)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<HeaderIcon> {
      override fun createFromParcel(source: Parcel): HeaderIcon {
        // Kotlin evaluates arguments left to right, so the first string read becomes
        // fallbackImageUrl.
        return HeaderIcon(source.readString(), source.readString())
      }

      override fun newArray(size: Int): Array<out HeaderIcon?> = arrayOfNulls(size)
    }
  }
}

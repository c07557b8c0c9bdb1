/*
 * Makes LocaleConfig Parcelable by storing only its PillionConfig. writeToParcel delegates to that
 * object, and CREATOR rebuilds it through the parcelize creator.
 */
package `in`.calteria.pillion.localization

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class LocaleConfig(
  val pillionConfig: PillionConfig
) : Parcelable {

  companion object {
    @JvmField @Suppress("unused")
    val CREATOR = object : Parcelable.Creator<LocaleConfig> {
      override fun createFromParcel(parcel: Parcel) = LocaleConfig(
          pillionConfig = parcelableCreator<PillionConfig>().createFromParcel(parcel)
      )

      override fun newArray(size: Int): Array<LocaleConfig?> = arrayOfNulls(size)
    }
  }

  override fun describeContents() = 0

  /**
   * Writing and reading must stay in step: a new field must be written here and read in
   * createFromParcel in the same order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    pillionConfig.writeToParcel(out, flags)
  }
}

/*
 * Carries the widget list for one feedback step, mapped from the JSON key widgets for Gson and
 * Moshi and movable through a Parcel or Java serialization; writeToParcel and CREATOR share one
 * count-then-widgets layout.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget
import java.io.Serializable

data class FeedbackScreen(
  @SerializedName("widgets")
  @Json(name = "widgets")
  val widgets: List<HomeScreenWidget>,
) : Parcelable, Serializable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The count comes first so the reader knows how many widgets follow; an empty list writes just
    // 0.
    out.writeInt(widgets.size)
    widgets.forEach { out.writeParcelable(it, flags) }
  }


  companion object CREATOR : Parcelable.Creator<FeedbackScreen> {
    override fun createFromParcel(`in`: Parcel): FeedbackScreen {
      val size = `in`.readInt()
      val widgets = mutableListOf<HomeScreenWidget>()
      repeat(size) {
        widgets.add(`in`.readParcelable<HomeScreenWidget>(FeedbackScreen::class.java.classLoader))
      }
      return FeedbackScreen(widgets)
    }

    override fun newArray(size: Int): Array<FeedbackScreen?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Groups the three screens of the feedback flow, initial, form and submission, decoded from three
 * JSON keys and parcelled as each screen's count-then-widgets block written back to back.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class FeedbackScreenData(
  @SerializedName("initial_screen")
  @Json(name = "initial_screen")
  val initialScreen: FeedbackScreen,
  @SerializedName("feedback_form")
  @Json(name = "feedback_form")
  val feedbackFormScreen: FeedbackScreen,
  @SerializedName("feedback_submission")
  @Json(name = "feedback_submission")
  val feedbackSubmissionScreen: FeedbackScreen

) : Parcelable, Serializable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // No separator is written, so this order must match the read order in createFromParcel; each
    // block's leading count marks where it ends.
    initialScreen.writeToParcel(out, flags)
    feedbackFormScreen.writeToParcel(out, flags)
    feedbackSubmissionScreen.writeToParcel(out, flags)
  }

  companion object CREATOR : Parcelable.Creator<FeedbackScreenData> {
    override fun createFromParcel(`in`: Parcel): FeedbackScreenData {
      // FeedbackScreen here is its companion CREATOR; arguments run left to right, so the first
      // read fills initialScreen.
      val creator = FeedbackScreen
      return FeedbackScreenData(
          creator.createFromParcel(`in`),
          creator.createFromParcel(`in`),
          creator.createFromParcel(`in`)
      )
    }

    override fun newArray(size: Int): Array<FeedbackScreenData?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Describes the blocker shown when an address needs verification: an animation URL, a styled title
 * and subtitle, and a list of action buttons. Moshi fills it from JSON. The Parcelable methods
 * pass the parcel to each nested type's own writeToParcel and CREATOR, so the read order in
 * createFromParcel mirrors the write order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.http.ActionButtonUI
import `in`.calteria.revampedtasktracking.data.remotemodels.Label

data class AddressVerificationBlockerData(
  @Json(name = "animation_url")
  val animationUrl: String,
  @Json(name = "title")
  val title: SpanText,
  @Json(name = "subtitle")
  val subtitle: Label,
  @Json(name = "buttons")
  val buttons: List<ActionButtonUI>
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.animationUrl)
    // Title and subtitle are written inline with no presence flag, since both properties are
    // non-null.
    this.title.writeToParcel(out, flags)
    this.subtitle.writeToParcel(out, flags)
    val buttonList = this.buttons
    // The button count precedes the buttons themselves
    out.writeInt(buttonList.size)
    for (button in buttonList) {
      button.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<AddressVerificationBlockerData> {
    override fun createFromParcel(parcel: Parcel): AddressVerificationBlockerData {
      val animationUrl = parcel.readString()!!
      val title = SpanText.CREATOR.createFromParcel(parcel)
      val subtitle = Label.CREATOR.createFromParcel(parcel)
      val buttonSize = parcel.readInt()
      // The count read here sizes the list up front. With a count of 3, three buttons are read in
      // turn; a count of 0 gives an empty list.
      val buttons = ArrayList<ActionButtonUI>(buttonSize)
      for (index in 0 until buttonSize) {
        val button = ActionButtonUI.CREATOR.createFromParcel(parcel)
        buttons.add(button)
      }

      return AddressVerificationBlockerData(animationUrl, title, subtitle, buttons)
    }

    override fun newArray(size: Int): Array<AddressVerificationBlockerData?> {
      return arrayOfNulls(size)
    }
  }
}

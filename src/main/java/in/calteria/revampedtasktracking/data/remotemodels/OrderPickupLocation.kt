/*
 * Describes one pickup location of an order: title, optional subtitles, icon, optional button and
 * contact, decoded from JSON through the Moshi field names and exposed to the UI through the
 * OrderPickupLocationInfo accessors. The font accessors take the font of the first span, or fall
 * back to a fixed default. The button and contact accessors build spannable text from nested
 * nullable fields. Parcel writing and reading follow one fixed field order, with a 0/1 presence
 * flag before each nullable nested object.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.revampedtasktracking.interfaces.OrderPickupLocationInfo

data class OrderPickupLocation(
  @Json(name = "title") val title: SpanText,
  @Json(name = "subtitle") val subTitle: List<SpanText>?,
  @Json(name = "icon_url") val iconUrl: String,
  @Json(name = "button_title") val buttonTitle: ButtonTitleInfo?,
  @Json(name = "button_action") val buttonAction: HomeScreenAction?,
  @Json(name = "contact_info") val contactInfo: ContactInfo?
  ): Parcelable,
  OrderPickupLocationInfo
{

  override fun subtitleFont(): String
  {
    // The subtitle list and the first subtitle's span list must both be non-empty before element 0
    // is indexed; otherwise the default is returned.
    return if (subTitle.isNotNullAndNotEmpty() && subTitle!![0].span.isNotNullAndNotEmpty())
    {
      subTitle[0].span!![0].fontName()
    }
    else
    {
      // default font resource id
      "2131296260"
    }
  }

  override fun titleFont(): String
  {
    return if(title.span.isNotNullAndNotEmpty())
    {
      title.span!![0].fontName()
    }
    else
    {
      // default font resource id
      "2131296260"
    }
  }

  override fun arrowColor(): String?
  {
    return buttonTitle?.arrowColor
  }

  override fun buttonTitle(): SpannableString
  {
    // A null at any step of the chain passes null text and spans to spannedText.
    return buttonTitle?.text?.text.spannedText(buttonTitle?.text?.span)
  }

  override fun contactIcon(): String?
  {
    return contactInfo?.iconUrl
  }

  override fun contactName(): SpannableString {
    return contactInfo?.contactName?.text.spannedText(contactInfo?.contactName?.span)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    title.writeToParcel(dest, flags)
    // Layout is either flag 0 alone, or flag 1, then the count, then each subtitle;
    // createFromParcel reads the same sequence.
    if (subTitle == null) {
      dest.writeInt(0)
    }
    else {
      dest.writeInt(1)
      dest.writeInt(subTitle.size)
      for (subtitle: SpanText in subTitle) {
        subtitle.writeToParcel(dest, flags)
      }
    }
    dest.writeString(iconUrl)
    if (buttonTitle == null) {
      dest.writeInt(0)
    }
    else {
      dest.writeInt(1)
      buttonTitle.writeToParcel(dest, flags)
    }
    // writeParcelable records the object's class so that readParcelable can rebuild it, and the
    // Parcel itself handles a null action.
    dest.writeParcelable(buttonAction, flags)
    if (contactInfo == null) {
      dest.writeInt(0)
    }
    else {
      dest.writeInt(1)
      contactInfo.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<OrderPickupLocation> {
    override fun createFromParcel(parcel: Parcel): OrderPickupLocation {
      return OrderPickupLocation(SpanText.createFromParcel(parcel),
          run {
            val it = parcel.readInt()
            if (it == 0) null
            else {
              val sizeSubtitle: Int = parcel.readInt()
              val tempSubtitle = ArrayList<SpanText>(sizeSubtitle)
              for (i in 0 until sizeSubtitle)
              {
                tempSubtitle.add(SpanText.createFromParcel(parcel))
              }
              tempSubtitle
            }
          },
          parcel.readString()!!,
          run {
            val it = parcel.readInt()
            if (it == 0) null
            else ButtonTitleInfo.createFromParcel(parcel)
          },
          parcel.readParcelable(OrderPickupLocation::class.java.classLoader),
          run {
            val config: Int? = parcel.readInt()
            val it = config
            return@run if (it == 0) null else ContactInfo.CREATOR.createFromParcel(parcel)
          }
      )
    }
    override fun newArray(size: Int): Array<OrderPickupLocation?> {
      return arrayOfNulls(size)
    }
  }


}

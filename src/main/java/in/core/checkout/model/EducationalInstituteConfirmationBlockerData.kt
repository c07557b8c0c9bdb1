/*
 * Holds the content of the educational institute confirmation blocker: span-styled title,
 * subtitle, consent and warning text, a button label, an age-consent flag, a HomeScreenAction and
 * the checkbox state. Instances travel inside EducationalInstituteConfirmationBlocker's parcel,
 * which calls this class's writeToParcel and CREATOR directly. The field order must therefore stay
 * in step between both methods.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction

data class EducationalInstituteConfirmationBlockerData(
    @Json(name = "title")
    val title: SpanText,

    @Json(name = "subtitle")
    val subtitle: SpanText,

    @Json(name = "button_text")
    val buttonText: String,

    @Json(name = "is_age_consent_provided")
    val isAgeConsentProvided: Boolean?,

    @Json(name = "consensual_text")
    val consensualText: SpanText,

    @Json(name = "warning_data")
    val warningData: SpanText,

    @Json(name = "action")
    val action: HomeScreenAction,

    var isCbChecked: Boolean?

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EducationalInstituteConfirmationBlockerData> {
        override fun createFromParcel(parcel: Parcel): EducationalInstituteConfirmationBlockerData {
            // action is read with this class's class loader so that readParcelable can resolve the
            // concrete HomeScreenAction type named in the parcel. The !! matches the writer,
            // because action is declared non-null.
            return EducationalInstituteConfirmationBlockerData(
                title = SpanText.CREATOR.createFromParcel(parcel),
                subtitle = SpanText.CREATOR.createFromParcel(parcel),
                buttonText = parcel.readString()!!,
                isAgeConsentProvided = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                consensualText = SpanText.CREATOR.createFromParcel(parcel),
                warningData = SpanText.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable<HomeScreenAction>(EducationalInstituteConfirmationBlockerData::class.java.classLoader)!!,
                isCbChecked = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<EducationalInstituteConfirmationBlockerData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        subtitle.writeToParcel(parcel, flags)
        parcel.writeString(buttonText)
        if (isAgeConsentProvided == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAgeConsentProvided) 1 else 0)
        }
        consensualText.writeToParcel(parcel, flags)
        warningData.writeToParcel(parcel, flags)
        // writeParcelable records the object's class name before its contents, which is why the
        // reader needs a class loader rather than a fixed CREATOR.
        parcel.writeParcelable(action, flags)

        if (isCbChecked == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // isCbChecked is a var property, so Kotlin cannot smart-cast it to Boolean inside this
            // branch. The == true comparison yields 1 only for true.
            parcel.writeInt(if (isCbChecked == true) 1 else 0)
        }
    }
}

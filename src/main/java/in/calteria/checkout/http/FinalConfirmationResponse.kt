/*
 * Flattens a checkout confirmation payload, which is read from JSON through the Moshi and Gson
 * annotations, into an Android Parcel and rebuilds it from one. writeToParcel and
 * Creator.createFromParcel are a matched pair. Each field is written and read in the same fixed
 * order. Nullable objects and lists carry a leading presence int, and lists also carry their size
 * before the elements. Any change to the order or encoding on one side must be mirrored on the
 * other, or every later read is misaligned. The companion CREATOR is the entry point Android uses
 * to unparcel the class.
 */
package `in`.calteria.checkout.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.checkout.pojo.AnalyticsDataResponse
import `in`.calteria.couponCode.model.CouponAlertData
import `in`.calteria.home.http.HomeScreenWidget

data class FinalConfirmationResponse(@Json(name = "header") val header: CheckoutToolbarHeader,
                                     @Json(name = "top_sticky_widget") val topStickyWidget: List<HomeScreenWidget>?,
                                     @Json(name = "bottom_sheet") val bottomSheet: BottomAlert?,
                                     @Json(name = "widgets") val widgets: List<HomeScreenWidget>,
                                     @Json(name = "sticky_widgets") val stickyWidgets: List<HomeScreenWidget>,
                                     @Json(name = "task_reference_id") val taskId: String,
                                     @Json(name = "tag") val tag: String,
                                     @Json(name = "sub_tag") val subTag: String,
                                     @Json(name = "invoice_id") val invoiceId: String,
                                     @Json(name = "analytics_data") val analyticsData: AnalyticsDataResponse?,
                                     @Json(name = "showChangeLocationNotif") val showChangeLocationNotif: String?,
                                     @SerializedName("dialog")
                                     @Json(name = "dialog") val dialog: CouponAlertData?,
                                     @SerializedName("bottom_stick_alert")
                                     @Json(name = "bottom_stick_alert") val bottomStickyAlert: BottomStickyAlert?
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    // The header is non-null, so it is written with no presence flag and is the first thing read
    // back.
    header.writeToParcel(out, flags)
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    if (topStickyWidget == null) {
      out.writeInt(0)
    } else {
      // A present list writes 1 and then its size, so an empty list (1, 0) stays distinct from
      // null (0); a list of two widgets gives 1, 2, then two parcelables.
      out.writeInt(1)
      out.writeInt(topStickyWidget.size)
      for (widget in topStickyWidget) {
        out.writeParcelable(widget, flags)
      }
    }
    if (bottomSheet == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      bottomSheet.writeToParcel(out, flags)
    }
    // Non-null lists need no flag, only the size followed by each element.
    out.writeInt(widgets.size)
    for (widget in widgets) {
      out.writeParcelable(widget, flags)
    }
    out.writeInt(stickyWidgets.size)
    for (widget in stickyWidgets) {
      out.writeParcelable(widget, flags)
    }
    out.writeString(taskId)
    out.writeString(tag)
    out.writeString(subTag)
    out.writeString(invoiceId)
    if (analyticsData == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      analyticsData.writeToParcel(out, flags)
    }
    // writeString accepts null itself, so this nullable string takes no separate presence flag and
    // is read back with a plain readString.
    out.writeString(showChangeLocationNotif)
    if (dialog == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      dialog.writeToParcel(out, flags)
    }
    if (bottomStickyAlert == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      bottomStickyAlert.writeToParcel(out, flags)
    }
  }

  /**
   * Zero declares that the parcel holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them.
   */
  class Creator : Parcelable.Creator<FinalConfirmationResponse> {
    override fun createFromParcel(parcel: Parcel): FinalConfirmationResponse {
      val header = parcelableCreator<CheckoutToolbarHeader>().createFromParcel(parcel)
      val topStickyWidget: ArrayList<HomeScreenWidget>?
      if (parcel.readInt() == 0) {
        topStickyWidget = null
      } else {
        val topStickySize = parcel.readInt()
        topStickyWidget = ArrayList(topStickySize)
        for (index in 0 until topStickySize) {
          // The `!!` throws if an element unparcels as null, and elements are loaded with this
          // class's class loader.
          topStickyWidget.add(
              parcel.readParcelable<HomeScreenWidget>(FinalConfirmationResponse::class.java.classLoader)!!)
        }
      }
      val bottomSheet = if (parcel.readInt() == 0) null else parcelableCreator<BottomAlert>().createFromParcel(parcel)
      val widgetsSize = parcel.readInt()
      val widgets = ArrayList<HomeScreenWidget>(widgetsSize)
      for (index in 0 until widgetsSize) {
        widgets.add(parcel.readParcelable<HomeScreenWidget>(FinalConfirmationResponse::class.java.classLoader)!!)
      }
      val stickyWidgetsSize = parcel.readInt()
      val stickyWidgets = ArrayList<HomeScreenWidget>(stickyWidgetsSize)
      for (index in 0 until stickyWidgetsSize) {
        stickyWidgets.add(
            parcel.readParcelable<HomeScreenWidget>(FinalConfirmationResponse::class.java.classLoader)!!)
      }
      // Kotlin evaluates arguments left to right, so the inline reads below consume the remaining
      // fields in writeToParcel's order: the four strings, then analytics, the location string,
      // the dialog and the bottom sticky alert.
      return FinalConfirmationResponse(
          header,
          topStickyWidget,
          bottomSheet,
          widgets,
          stickyWidgets,
          parcel.readString()!!, parcel.readString()!!,
          parcel.readString()!!, parcel.readString()!!,
          if (parcel.readInt() == 0) null else AnalyticsDataResponse.CREATOR.createFromParcel(parcel),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcelableCreator<CouponAlertData>().createFromParcel(parcel),
          if (parcel.readInt() == 0) null else parcelableCreator<BottomStickyAlert>().createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<FinalConfirmationResponse?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<FinalConfirmationResponse> = Creator()
  }

}

/*
 * Flattens a set of screen inputs into an Android Parcel and rebuilds them from one. writeToParcel
 * writes every field in declaration order, and CREATOR.createFromParcel reads them back in exactly
 * that order. The two sequences must therefore stay aligned whenever a field is added, removed or
 * moved. Nullable nested objects are preceded by an int presence flag, booleans travel as ints,
 * and the two addresses rely on writeParcelable's own null handling.
 */
package `in`.calteria.revampedothers

import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.calteria.pojo.Addresses

import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.globalCart.CartType
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.task.TaskSession

/**
 * The parcel layout is set by writeToParcel and createFromParcel, not by this parameter list. The
 * defaults only apply to direct construction, because the reader passes every argument.
 */
data class OthersScreenData(
    val pickupAddress: Addresses?,
    val dropAddress: Addresses?,
    val userId: String,
    val taskId: String,
    val tag: String,
    val funnelId: String,
    val location: HomeScreenRequest.CurrentLocation?,
    val pageType: String,
    val pageData: String?,
    val source: String,
    val taskSession: TaskSession,
    val prefilledProductList: ItemListDataRequest?,
    val selectedGoogleResultId: String?,
    val storeDetails: StoreDetailsData?,
    val selectedCategories: List<String>?,
    val cartType: String? = CartType.NONE.value,
    val uid: String? = null,
    val buyStoreName: String? = null,
    val globalCartDzid: String? = null,
    val fromOtherSource: Boolean = false,
    val shouldNotCreateCart: Boolean
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OthersScreenData> = object : Parcelable.Creator<OthersScreenData>
    {
      override fun createFromParcel(parcel: android.os.Parcel): OthersScreenData {
        return OthersScreenData(
            pickupAddress = parcel.readParcelable(
                OthersScreenData::class.java.classLoader),
            dropAddress = parcel.readParcelable(
                OthersScreenData::class.java.classLoader),
            userId = parcel.readString()!!,
            taskId = parcel.readString()!!,
            tag = parcel.readString()!!,
            funnelId = parcel.readString()!!,
            location = if (parcel.readInt() == 0) null else parcelableCreator<HomeScreenRequest.CurrentLocation>().createFromParcel(
                parcel),
            pageType = parcel.readString()!!,
            pageData = parcel.readString(),
            source = parcel.readString()!!,
            taskSession = TaskSession.CREATOR.createFromParcel(parcel),
            prefilledProductList = if (parcel.readInt() == 0) null else ItemListDataRequest.CREATOR.createFromParcel(
                parcel),
            selectedGoogleResultId = parcel.readString(),
            storeDetails = if (parcel.readInt() == 0) null else parcelableCreator<StoreDetailsData>().createFromParcel(
                parcel),
            selectedCategories = parcel.createStringArrayList(),
            cartType = parcel.readString(),
            uid = parcel.readString(),
            buyStoreName = parcel.readString(),
            globalCartDzid = parcel.readString(),
            fromOtherSource = parcel.readInt() != 0,
            shouldNotCreateCart = parcel.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<OthersScreenData?> {
        // The framework fills this null-initialised array itself.
        return arrayOfNulls<OthersScreenData>(size = size)
      }
    }
  }

  /**
   * 0 declares that no file descriptors are among the written contents.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: android.os.Parcel, flags: Int) {
    // writeParcelable stores the class name with the contents, or a null marker for a null
    // address. readParcelable reverses this using this class's loader.
    out.writeParcelable(pickupAddress, flags)
    out.writeParcelable(dropAddress, flags)
    out.writeString(userId)
    out.writeString(taskId)
    out.writeString(tag)
    out.writeString(funnelId)
    // Example: a null location writes only 0, while a present one writes 1 followed by its own
    // fields.
    if (location == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      location.writeToParcel(out, flags)
    }
    out.writeString(pageType)
    out.writeString(pageData)
    out.writeString(source)
    // Written with no flag, which matches the unconditional read in createFromParcel.
    taskSession.writeToParcel(out, flags)
    if (prefilledProductList == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      prefilledProductList.writeToParcel(out, flags)
    }
    out.writeString(selectedGoogleResultId)
    if (storeDetails == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      storeDetails.writeToParcel(out, flags)
    }
    out.writeStringList(selectedCategories)
    out.writeString(cartType)
    out.writeString(uid)
    out.writeString(buyStoreName)
    out.writeString(globalCartDzid)
    out.writeInt(if (fromOtherSource) 1 else 0)
    out.writeInt(if (shouldNotCreateCart) 1 else 0)
  }
}

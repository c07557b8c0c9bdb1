/*
 * Holds the support screen's fetch state, its screen data and whichever server response or error
 * came back. Each transition method returns a copy and leaves the original unchanged. It is
 * written to a Parcel by hand: first the state name, then the screen data, then the response and
 * the error, each after a 0 or 1 presence flag. Creator must read the fields back in this same
 * order.
 */
package `in`.calteria.freshbot

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.freshbot.http.FreshbotResponse
import `in`.calteria.freshbot.pojo.FreshbotScreenData

data class FreshbotModel(
  val apiState: AsyncOp = AsyncOp.IN_FLIGHT,
  val screenData: FreshbotScreenData,
  val response: FreshbotResponse? = null,
  val serverError: ServerError? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FreshbotModel> = Creator()

    /**
     * Starts a model in the IN_FLIGHT state with no response or error, which is what the loader
     * needs on first render.
     */
    fun withScreenData(screenData: FreshbotScreenData) = FreshbotModel(
      screenData = screenData
    )
  }

  /**
   * Sets the response to null, so the renderer cannot show stale list data next to an error.
   */
  fun failureResponseFetched(serverError: ServerError?): FreshbotModel {
    return copy(
      apiState = AsyncOp.FAILURE,
      screenData = screenData,
      response = null,
      serverError = serverError
    )
  }

  /**
   * The copy does not touch serverError, so an error from an earlier failed fetch stays in the
   * model.
   */
  fun successfulResponseFetched(response: FreshbotResponse): FreshbotModel {
    return copy(
      apiState = AsyncOp.SUCCESS,
      screenData = screenData,
      response = response
    )
  }

  /**
   * The response and error are kept, and only the state goes back to IN_FLIGHT, so the renderer
   * shows the loader again.
   */
  fun retryFreshbotFetch(): FreshbotModel {
    return copy(
      apiState = AsyncOp.IN_FLIGHT
    )
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(apiState.name)
      screenData.writeToParcel(this, flags)
      // Writes 0 for null and 1 for present, which createFromParcel checks before it reads the
      // nested object.
      if (response == null) {
        writeInt(0)
      } else {
        writeInt(1)
        response.writeToParcel(this, flags)
      }
      if (serverError == null) {
        writeInt(0)
      } else {
        writeInt(1)
        serverError.writeToParcel(this, flags)
      }
    }
  }

  class Creator: Parcelable.Creator<FreshbotModel> {
    override fun createFromParcel(parcel: Parcel): FreshbotModel = parcel.run {
      // Kotlin evaluates constructor arguments left to right, so the reads happen in the same
      // order as writeToParcel. readString()!! throws if the state name is missing, and valueOf
      // throws on an unknown name.
      FreshbotModel(AsyncOp.valueOf(readString()!!), parcelableCreator<FreshbotScreenData>().createFromParcel(this),
        if (readInt() == 0) null else parcelableCreator<FreshbotResponse>().createFromParcel(this),
        if (readInt() == 0) null else parcelableCreator<ServerError>().createFromParcel(this))
    }

    override fun newArray(size: Int): Array<FreshbotModel?> {
      return Array(size) { null }
    }
  }


}

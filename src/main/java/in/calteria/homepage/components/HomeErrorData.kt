package `in`.calteria.homepage.components

import android.os.Parcelable
import `in`.calteria.homepage.network.api.HomeScreenRequest
import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires HomeScreenRequest to be parcelable too; errorMessage may be null.
 */
@Parcelize
data class HomeErrorData(
  val request: HomeScreenRequest,
  val errorCode: String,
  val url: String,
  val errorMessage: String?
) : Parcelable

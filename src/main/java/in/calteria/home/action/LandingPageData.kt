/*
 * Pairs a page type string with its ReferralLandingData, and @Parcelize generates the Parcelable
 * implementation.
 */
package `in`.calteria.home.action

import android.os.Parcelable
import com.calteria.pojo.profile.ReferralLandingData
import kotlinx.parcelize.Parcelize

@Parcelize
data class LandingPageData(
  val pageType: String,
  val data: ReferralLandingData
) : Parcelable

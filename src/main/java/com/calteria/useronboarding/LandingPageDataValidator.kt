/*
 * Decides whether a landing page can be shown by checking its type and then the fields that type
 * needs. Unknown types, null pages and data of the wrong class are all rejected, with the cause
 * logged.
 */
package com.calteria.useronboarding

import com.calteria.pojo.profile.BaseLandingData
import com.calteria.pojo.profile.CashAddedLandingData
import com.calteria.pojo.profile.LandingPage
import com.calteria.pojo.profile.ReferralLandingData
import logging.AppLogger

class LandingPageDataValidator {
    companion object {
        fun isLandingDataValid(landingPage: LandingPage?): Boolean {
            if (landingPage == null) {
                return false
            }
            val data: BaseLandingData? = landingPage.data
            return when (landingPage.pageType) {
                "REFERRAL_PAGE" -> {
                    // The cast throws when data is another landing type or null, and the catch
                    // turns that into false.
                    return try {
                        data as ReferralLandingData
                        if (data.title == null || data.hintText == null || data.buttonTitle == null) {
                            AppLogger.e("Referral Landing Data: Non Nullable fields are null.")
                            false
                        } else
                            true
                    } catch (e: Exception) {
                        AppLogger.d(e)
                        false
                    }
                }
                "HOME_PAGE" -> {
                    // Home pages have no required fields, so even null data passes.
                    return true
                }
                "CASHADDED_PAGE" -> {
                    return try {
                        data as CashAddedLandingData
                        // Unlike the referral page, expiry time is required here as well.
                        if (data.title == null || data.description == null || data.buttonTitle == null || data.expirytime == null) {
                            AppLogger.e("Calteria Cash Landing Data: Non Nullable fields are null.")
                            false
                        } else
                            true
                    } catch (e: Exception) {
                        AppLogger.d(e)
                        false
                    }
                }
                else -> false
            }
        }
    }
}

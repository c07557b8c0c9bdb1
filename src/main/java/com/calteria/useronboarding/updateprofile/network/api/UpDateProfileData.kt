/*
 * A Parcelable profile-update result whose action string and per-field error keys are mapped to
 * enums by getters. Any unrecognized string, including a null key, maps to NONE instead of
 * failing.
 */
package com.calteria.useronboarding.updateprofile.network.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpDateProfileData(
    val errors: List<Error>?,
    val type: String?,
    val action: String
) : Parcelable {
  @Parcelize
  data class Error(
      val title: String?,
      val key: String?
  ) : Parcelable {
    /**
     * Matching is exact: "EMAIL" gives KeyMapper.EMAIL, but lowercase "email" gives NONE.
     */
    val keyValue: KeyMapper
      get() = when (key) {
        "MOBILE" -> KeyMapper.MOBILE
        "EMAIL" -> KeyMapper.EMAIL
        "NAME" -> KeyMapper.NAME
        else -> KeyMapper.NONE
      }
  }

  /**
   * The mapping is recomputed on every access, from the raw action string.
   */
  val actionValue: UpdateAction
    get() = when (action) {
      "SUCCESS" -> UpdateAction.SUCCESS
      "ERROR" -> UpdateAction.ERROR
      "OTP" -> UpdateAction.OTP
      else -> UpdateAction.NONE
    }

  enum class UpdateAction(val action: String) {
    SUCCESS("SUCCESS"), ERROR("ERROR"), OTP("OTP"), NONE("NONE")
  }

  enum class KeyMapper(val key: String) {
    EMAIL("EMAIL"), MOBILE("MOBILE"), NAME("NAME"), NONE("NONE")
  }
}

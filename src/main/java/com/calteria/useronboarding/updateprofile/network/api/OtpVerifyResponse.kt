/*
 * The OTP verification response: a code, an optional error, and optional Data holding a title,
 * status, token and User.
 */
package com.calteria.useronboarding.updateprofile.network.api

import com.calteria.responsenetwork.User

data class OtpVerifyResponse(
        val code: String,
        val data: Data?,
        val error: String?
) {
  data class Data(
          val title: String?,
          val status: String?,
          val token: String?,
          val user: User?
  )
}

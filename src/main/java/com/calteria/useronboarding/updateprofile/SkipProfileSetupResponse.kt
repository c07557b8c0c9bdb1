/*
 * Plain holder for a code and an error string, both non-null.
 */
package com.calteria.useronboarding.updateprofile

data class SkipProfileSetupResponse(val code: String, val error: String) {
}

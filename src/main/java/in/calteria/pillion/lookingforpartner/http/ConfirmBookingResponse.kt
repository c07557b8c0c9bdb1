/*
 * Reply model for booking confirmation: numeric code plus status, tag and base path.
 */
package `in`.calteria.pillion.lookingforpartner.http

data class ConfirmBookingResponse(
  val code: Int,
  val data: ConfirmBookingData
) {

  data class ConfirmBookingData(
    val status: String?,
    val tag: String,
    val basePath: String
  )
}

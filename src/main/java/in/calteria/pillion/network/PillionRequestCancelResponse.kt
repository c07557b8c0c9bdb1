/*
 * Models a cancellation reply: a code, error text, and optional data with reasons, fee and title.
 */
package `in`.calteria.pillion.network

data class PillionRequestCancelResponse(val code: String?, val data: Data?, val error: String?) {

  data class Data(val cancelReasons: CancelReasons?,
    val cancellationFee: CancellationFee?, val title: String?)
}

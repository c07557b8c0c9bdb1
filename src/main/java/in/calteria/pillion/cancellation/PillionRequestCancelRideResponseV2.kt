/*
 * Holds the decoded reply to a cancellation request: cancel reasons, fee and title, each null when
 * the server sends none.
 */
package `in`.calteria.pillion.cancellation

import `in`.calteria.pillion.network.CancelReasons
import `in`.calteria.pillion.network.CancellationFee

data class PillionRequestCancelRideResponseV2(val cancelReasons: CancelReasons?,
                                              val cancellationFee: CancellationFee?,
                                              val title: String?)

/*
 * Groups the inputs a revamp snackbar needs: optional presenter info, dzId and UDF events, and a
 * required global cart database wrapper.
 */
package `in`.calteria.store.revampSnackbar

import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.udf.UDFEvents

data class RevampSnackbarData(
    val presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo?,
    val dzId: String?,
    val udfEvents: UDFEvents?,
    val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
)

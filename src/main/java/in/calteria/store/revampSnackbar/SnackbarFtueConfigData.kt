/*
 * Wraps a single SnackbarFtueConfig so it can be passed as a Parcelable.
 */
package `in`.calteria.store.revampSnackbar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnackbarFtueConfigData( val snackbarFtueConfig: SnackbarFtueConfig)
    :Parcelable

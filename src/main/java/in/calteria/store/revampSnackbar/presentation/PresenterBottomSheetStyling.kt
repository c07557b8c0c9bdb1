/*
 * Holds the bottom-sheet progress-bar and title colours, title text and icon as a Parcelable value
 * that can be placed in Android bundles.
 */
package `in`.calteria.store.revampSnackbar.presentation

import android.os.Parcelable
import com.calteria.pojo.SpanText
import kotlinx.parcelize.Parcelize

@Parcelize
data class PresenterBottomSheetStyling(
    val bottomSheetProgressBarColor: String,
    val bottomSheetTitleBgColor: String,
    val bottomSheetTitleData: SpanText,
    val bottomSheetTitleIcon: String
) : Parcelable

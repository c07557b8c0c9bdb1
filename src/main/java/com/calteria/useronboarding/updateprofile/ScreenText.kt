/*
 * Holds string resource ids for a screen's title and action button, passed between components as a
 * Parcelable.
 */
package com.calteria.useronboarding.updateprofile

import android.os.Parcelable
import androidx.annotation.StringRes
import com.calteria.user.R
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScreenText(@StringRes val title: Int,
                      @StringRes val actionButtonText: Int) : Parcelable{ companion object{
    /**
     * Fallback pairing of the setup-account title with the complete-setup button label.
     */
    fun getDefaultScreenText(): ScreenText {
        return ScreenText(R.string.setup_account, R.string.complete_setup)
    }
}
}

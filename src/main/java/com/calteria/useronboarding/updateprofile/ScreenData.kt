/*
 * Parcelable screen config: two button flags, hidden by default, plus its texts.
 */
package com.calteria.useronboarding.updateprofile

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScreenData(val showSkipButton: Boolean = false,val showBackButton: Boolean = false,val screenText: ScreenText):Parcelable {}

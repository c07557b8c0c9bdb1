/*
 * Parcelable, Keep-annotated model holding a single tab type string.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep @Parcelize data class TabContext(val type:String) : Parcelable

/*
 * Sealed parcelable base type of the events that AgeVerificationLogic handles.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcelable

sealed class AgeVerificationEvent : Parcelable {


}

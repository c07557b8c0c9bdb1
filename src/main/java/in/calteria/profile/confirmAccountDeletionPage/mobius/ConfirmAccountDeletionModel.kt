/*
 * Holds the state of the account deletion confirmation screen as an immutable value. Each
 * transition method returns a copy that changes only the fields its step touches. A request
 * usually moves networkState from IDLE to IN_FLIGHT through requestAccountDeletion, then to
 * SUCCEEDED or FAILED through apiSuccessModel or apiFailedModel. dismissConfirmationPage brings it
 * back to IDLE. The Parcelable methods write and read the fields in one fixed order so the model
 * can be saved and restored.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionResponse
import `in`.calteria.profile.confirmAccountDeletionPage.model.ConfirmAccountDeletionScreenData

data class ConfirmAccountDeletionModel(
    val screenData: ConfirmAccountDeletionScreenData,
    val response: ConfirmAccountDeletionResponse?,
    val error: Throwable?,
    val networkState: NetworkCallState,
    val deleteRequestSuccessfullyPlaced: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmAccountDeletionModel> = object :
            Parcelable.Creator<ConfirmAccountDeletionModel> {
            // Fields must be read in exactly the order writeToParcel writes them: screen data, the
            // response flag and response, error, network state, then the success flag. Any
            // reordering shifts every later read.
            override fun createFromParcel(parcel: Parcel): ConfirmAccountDeletionModel {
                return ConfirmAccountDeletionModel(
                    ConfirmAccountDeletionScreenData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ConfirmAccountDeletionResponse.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readSerializable() as Throwable?,
                    parcel.readParcelable<NetworkCallState>(ConfirmAccountDeletionModel::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ConfirmAccountDeletionModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Starting state: no response or error, IDLE network state and no placed request.
         */
        fun initialModel(screenData: ConfirmAccountDeletionScreenData) =
            ConfirmAccountDeletionModel(
                screenData,
                null,
                null,
                NetworkCallState.IDLE,
                false
            )
    }

    fun updateDeleteRequestStatus(isSuccess: Boolean): ConfirmAccountDeletionModel {
        return this.copy(deleteRequestSuccessfullyPlaced = isSuccess)
    }

    /**
     * Resets every field except screenData to the same values initialModel uses.
     */
    fun dismissConfirmationPage() =
        this.copy(
            response = null,
            error = null,
            networkState = NetworkCallState.IDLE,
            deleteRequestSuccessfullyPlaced = false
        )

    /**
     * Only networkState changes, so a response or error from an earlier call stays in place. The
     * renderer reads response only in SUCCEEDED and error only in FAILED.
     */
    fun requestAccountDeletion(): ConfirmAccountDeletionModel {
        return this.copy(networkState = NetworkCallState.IN_FLIGHT)
    }

    /**
     * Clears response so a FAILED model never carries an earlier success payload.
     * deleteRequestSuccessfullyPlaced is left unchanged.
     */
    fun apiFailedModel(error: Throwable): ConfirmAccountDeletionModel {
        return this.copy(
            response = null,
            error = error,
            networkState = NetworkCallState.FAILED
        )
    }

    /**
     * The renderer unwraps response with !! when the state is SUCCEEDED, so that state must always
     * come with a non-null response, as it does here.
     */
    fun apiSuccessModel(data: ConfirmAccountDeletionResponse): ConfirmAccountDeletionModel {
        return this.copy(
            response = data,
            error = null,
            networkState = NetworkCallState.SUCCEEDED
        )
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        screenData.writeToParcel(parcel, flags)
        // A leading flag marks whether a response follows
        if (response == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            response.writeToParcel(parcel, flags)
        }
        // Throwable implements Serializable, and a null error is written as null.
        parcel.writeSerializable(error)
        parcel.writeParcelable(networkState, flags)
        // Stored as 1 or 0; createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (deleteRequestSuccessfullyPlaced) 1 else 0)
    }
}

/*
 * Holds the editable state of a profile-update screen (name, email, phone, field titles, button
 * label, loader flag) and submits it to the update use case. Every setter reads the current state
 * with peekContent, copies it with one field changed and republishes it as a new Event, so
 * observers get the whole state each time. callUpdateDataApi turns the loader on, sends the
 * current values, then routes the result: failures show a toast and log analytics, while a success
 * response branches on the server's action into saving to the session, marking fields red, or
 * opening OTP.
 */
package com.calteria.useronboarding.updateprofile

import com.calteria.user.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteria.obvetec.result.Event
import com.calteria.useronboarding.UpdateProfileState
import com.calteria.useronboarding.updateprofile.domain.Result
import com.calteria.useronboarding.updateprofile.domain.UpdateProfileUseCase
import com.calteria.useronboarding.updateprofile.network.api.UpDateProfileData
import com.calteria.useronboarding.updateprofile.network.api.UpdateProfileRequest
import com.calteria.useronboarding.updateprofile.network.api.UpdateProfileResponse
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import `in`.calteria.extensions.isNotNull
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger

/**
 * The two callback parameters are invoked only after a successful update; source and pageId are
 * attached to every analytics event this class logs.
 */
class UpdateProfileViewModel(
   private val updateProfileUseCase: UpdateProfileUseCase,
   nameInArgs: String,
   mailInArgs : String,
   phoneInArgs : String,
   var showCustomToast : () -> Unit,
   var updateCleverTap : () -> Unit,
   private val source: String,
   private val pageId: String
) : ViewModel() {

   /**
    * Set in init before any method can run, so the peekContent lookups below find a state; outside
    * code reads it only through getUpdateProfileState.
    */
   private val updateProfileState = MutableLiveData<Event<UpdateProfileState>>()

   init {
      // Starts from the navigation arguments with grey default titles, no loader and a Close
      // button; the label changes only through setButtonText or when a request finishes.
      updateProfileState.value = Event(
         UpdateProfileState(
            phoneNumber = phoneInArgs,
            mailId = mailInArgs,
            name = nameInArgs,
            buttonText = ButtonValue.CLOSE,
            phoneTextWrapper = EditTextTitleWrapper(CalteriaUtils.getStringRes(R.string.phone_number), EditTextTitleWrapper.ColorType.GREY),
            mailTextWrapper = EditTextTitleWrapper(CalteriaUtils.getStringRes(R.string.mail_id), EditTextTitleWrapper.ColorType.GREY),
            nameTextWrapper = EditTextTitleWrapper(CalteriaUtils.getStringRes(R.string.name), EditTextTitleWrapper.ColorType.GREY),
            showLoader = false
         )
      )
   }

   /**
    * Like every setter below, it does nothing if no state is held and never consumes the Event it
    * reads.
    */
   fun setButtonText(updatedButtonText: ButtonValue) {
      updateProfileState.value?.peekContent()?.let { profileState ->
         setUpdateProfileState(profileState.copy(buttonText = updatedButtonText))
      }
   }

   fun setNameTextTitleWrapper(textTitleWrapper: EditTextTitleWrapper) {
      updateProfileState.value?.peekContent()?.let { profileState ->
         setUpdateProfileState(profileState.copy(nameTextWrapper = textTitleWrapper))
      }
   }

   fun setMailTextTitleWrapper(textTitleWrapper: EditTextTitleWrapper) {
      updateProfileState.value?.peekContent()?.let { profileState ->
         setUpdateProfileState(profileState.copy(mailTextWrapper = textTitleWrapper))
      }
   }

   fun setPhoneTextTitleWrapper(textTitleWrapper: EditTextTitleWrapper) {
      updateProfileState.value?.peekContent()?.let { profileState ->
         setUpdateProfileState(profileState.copy(phoneTextWrapper = textTitleWrapper))
      }
   }

   fun setName(enteredName: String) {
      updateProfileState.value?.peekContent()?.let { profileState ->
         setUpdateProfileState(profileState.copy(name = enteredName))
      }
   }

   fun setPhoneNumber(phoneNo: String) {
      updateProfileState.value?.peekContent()?.let { profileState ->
         setUpdateProfileState(profileState.copy(phoneNumber = phoneNo))
      }
   }

   fun setMailId(mail: String) {
      updateProfileState.value?.peekContent()?.let { profileState ->
         setUpdateProfileState(profileState.copy(mailId = mail))
      }
   }

   /**
    * A new Event is created per change, so even an unchanged state reaches observers as unhandled.
    */
   private fun setUpdateProfileState(state: UpdateProfileState) {
      updateProfileState.value = Event(state)
   }

   private fun setShowLoader(showLoader : Boolean) {
      // While loading the button shows no text; when loading ends it becomes Update, whatever it
      // was before the call.
      val btnText = if (showLoader) ButtonValue.EMPTY else ButtonValue.UPDATE
      getUpdateProfileState.value?.peekContent()?.let {
         setUpdateProfileState(it.copy(showLoader =  showLoader, buttonText = btnText))
      }
   }

   fun callUpdateDataApi(openOtpFragment : () -> Unit) {
      // Runs on viewModelScope, so the request is cancelled if the ViewModel is cleared before it
      // returns.
      viewModelScope.launch {
         setShowLoader(true)
         // Each field is read from the latest published state; a missing value is sent as an empty
         // string.
         val header = updateProfileUseCase.execute(
            UpdateProfileRequest(
               name = getUpdateProfileState.value?.peekContent()?.name ?: "",
               email = getUpdateProfileState.value?.peekContent()?.mailId ?: "",
               phone = getUpdateProfileState.value?.peekContent()?.phoneNumber ?: ""
            )
         )
         when (header) {
            Result.Loading -> {}
            is Result.Success<*> -> {
               // The loader is turned off before the response is handled, so red titles set on
               // ERROR are applied on top of the restored state.
               setShowLoader(false)
               processSuccessResponse(header.data as UpdateProfileResponse, onNoneAction = openOtpFragment)
            }
            is Result.Failure -> {
               setShowLoader(false)
               // A non-null server error is shown as-is, otherwise a generic try-again message;
               // the analytics event is logged in both cases, with a null error_message when none
               // was given.
               if (header.error.isNotNull()) {
                  CalteriaUtils.showMessageToast(header.error)
               } else {
                  CalteriaUtils.showTryAgainError()
               }
               Analytics.logEvent(
                  "profile_account_update_error",
                  events = mapOf(
                     "error_message" to header.error
                  ),
                  source = source, pageId = pageId
               )
            }
         }
      }
   }

   private fun processSuccessResponse(
      data: UpdateProfileResponse,
      onNoneAction: () -> Unit
   ) {
      // A null data block or an unlisted action falls through to the empty else, and nothing
      // happens.
      when (data.data?.actionValue) {
         UpDateProfileData.UpdateAction.SUCCESS -> {
            val instanceSession = UserSession.getInstance()
            // The email is stored only when a session exists; the name goes into the first-name
            // slot and the last name is cleared, so 'Ana Ruiz' is kept entirely as the first name.
            if (getUpdateProfileState.value?.peekContent()?.mailId.isNotNull() && instanceSession != null) {
               instanceSession.setEmailId(getUpdateProfileState.value?.peekContent()?.mailId)
            }
            if (getUpdateProfileState.value?.peekContent()?.name.isNotNull()) {
               instanceSession?.setUserFirstName(getUpdateProfileState.value?.peekContent()?.name)
               instanceSession?.setUserLastName("")
            }
            // Both callbacks run even when no session exists and nothing was saved.
            updateCleverTap.invoke()
            showCustomToast.invoke()
         }
         UpDateProfileData.UpdateAction.ERROR -> {
            // Null titles become empty strings, so errors titled 'Invalid email' and null are
            // logged as '[Invalid email, ]'.
            val error = data.data?.errors?.map { it.title ?: "" } ?: listOf()
            Analytics.logEvent(
               "profile_account_update_error",
               events = mapOf(
                  "error_message" to error.toString()
               ),
               source = source, pageId = pageId
            )
            // Each error marks its field red with the server title, or the default label if the
            // title is null; if two errors share a key the later one wins. Fields without an error
            // keep their current title and colour.
            data.data?.errors?.forEach { errorObject ->
               when (errorObject.keyValue) {
                  UpDateProfileData.KeyMapper.NAME -> {
                     setNameTextTitleWrapper(EditTextTitleWrapper(errorObject.title ?: CalteriaUtils.getStringRes(R.string.name), EditTextTitleWrapper.ColorType.RED))
                  }
                  UpDateProfileData.KeyMapper.MOBILE -> {
                     setPhoneTextTitleWrapper(EditTextTitleWrapper(errorObject.title ?: CalteriaUtils.getStringRes(R.string.phone_number), EditTextTitleWrapper.ColorType.RED))
                  }
                  UpDateProfileData.KeyMapper.EMAIL -> {
                     setMailTextTitleWrapper(EditTextTitleWrapper(errorObject.title ?: CalteriaUtils.getStringRes(R.string.mail_id), EditTextTitleWrapper.ColorType.RED))
                  }
                  UpDateProfileData.KeyMapper.NONE -> {
                     CrashlyticsLogger.log("Entered updating none value but this is not required in when statement of key")
                  }
                  else -> {
                  }
               }
            }
         }
         // Hands control to the caller's openOtpFragment callback; no session data is saved on
         // this path.
         UpDateProfileData.UpdateAction.OTP -> {
            onNoneAction.invoke()
         }
         UpDateProfileData.UpdateAction.NONE -> {
            CrashlyticsLogger.log("Entered updating none value but this is not required in when statement of action")
         }
         else -> {}
      }
   }

   /**
    * Read-only view of the state for the UI; the class itself also reads through it.
    */
   val getUpdateProfileState: LiveData<Event<UpdateProfileState>>
      get() = updateProfileState

   /**
    * buttonText is the label shown; EMPTY is used while the loader runs.
    */
   enum class ButtonValue(val buttonText : String) {
      CLOSE("Close"), UPDATE("Update"), EMPTY("")
   }
}

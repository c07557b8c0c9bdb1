/*
 * Builds UpdateProfileViewModel from the use case, the prefilled name, email and phone, the two
 * success callbacks and the analytics source and page id, so a ViewModelProvider can create it
 * with these constructor arguments.
 */
package com.calteria.useronboarding.updateprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calteria.useronboarding.updateprofile.domain.UpdateProfileUseCase

class UpdateProfileViewModelFactory(
   private val updateProfileUseCase: UpdateProfileUseCase,
   private val nameInArgs: String,
   private val mailInArgs : String,
   private val phoneInArgs : String,
   private val showCustomToast : () -> Unit,
   private val source: String,
   private val pageId: String,
   private val updateCleverTapInfo : () -> Unit
): ViewModelProvider.Factory {

   override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Passes when the requested class is UpdateProfileViewModel or one of its supertypes, which
      // is why the unchecked cast to T holds.
      if (modelClass.isAssignableFrom(UpdateProfileViewModel::class.java)) {
         @Suppress("UNCHECKED_CAST")
         return UpdateProfileViewModel(
            updateProfileUseCase = updateProfileUseCase,
            nameInArgs = nameInArgs,
            mailInArgs = mailInArgs,
            phoneInArgs = phoneInArgs,
            showCustomToast = showCustomToast,
            updateCleverTap = updateCleverTapInfo,
            source = source,
            pageId = pageId
         ) as T
      }
      // Any other requested class ends here with an exception.
      throw ClassNotFoundException("This class is not implemented $modelClass")
   }
}

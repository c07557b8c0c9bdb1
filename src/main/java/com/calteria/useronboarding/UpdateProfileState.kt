/*
 * Immutable snapshot of a profile form: the entered phone, mail and name values, the button's
 * value, each field's title wrapper, and whether a loader shows.
 */
package com.calteria.useronboarding

import com.calteria.useronboarding.updateprofile.EditTextTitleWrapper
import com.calteria.useronboarding.updateprofile.UpdateProfileViewModel

data class UpdateProfileState(
    val phoneNumber: String,
    val mailId: String,
    val name: String,
    val buttonText: UpdateProfileViewModel.ButtonValue,
    val nameTextWrapper: EditTextTitleWrapper,
    val phoneTextWrapper: EditTextTitleWrapper,
    val mailTextWrapper: EditTextTitleWrapper,
    val showLoader: Boolean
)

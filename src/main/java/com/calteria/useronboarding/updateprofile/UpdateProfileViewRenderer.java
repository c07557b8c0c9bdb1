/*
 * Translates one UpdateProfileModel into calls on an UpdateProfileView and keeps no state beyond
 * that view reference.
 */
package com.calteria.useronboarding.updateprofile;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateProfileViewRenderer {
   private final UpdateProfileView updateProfileView;

   public UpdateProfileViewRenderer(UpdateProfileView updateProfileView) {
      Intrinsics.checkParameterIsNotNull(updateProfileView, "updateProfileView");
      this.updateProfileView = updateProfileView;
   }

   public final void render(UpdateProfileModel model) {
      Intrinsics.checkParameterIsNotNull(model, "model");
      // While loading, it shows the loader, disables the button and returns, leaving error text as
      // it was. For example, after the attempt event the button is disabled even though
      // isReadyToUpdateProfile may be true.
      if(model.getApiState() == ApiState.LOADING) {
         this.updateProfileView.showProgressBar();
         this.updateProfileView.disableUpdateCredentialsButton();
         return;
      } else {
         if(model.getApiState() == ApiState.SUCCESS || model.getApiState() == ApiState.FAILED) {
            this.updateProfileView.hideProgressBar();
         }

         // This runs on every render in SUCCESS state with response data, so saveCredentials can
         // be called more than once for the same response.
         if(model.getServerResponseData() != null && model.getApiState() == ApiState.SUCCESS) {
            this.updateProfileView.saveCredentials(model.getServerResponseData().getFirst_name(), model.getServerResponseData().getLast_name(), model.getServerResponseData().getEmail());
         }
      }

      if(model.isReadyToUpdateProfile()) {
         this.updateProfileView.enableUpdateCredentialsButton();
      } else {
         this.updateProfileView.disableUpdateCredentialsButton();
      }

      // XOR with true negates, so an invalid field asks for the error; the view still hides it
      // until that field has been edited.
      this.updateProfileView.toggleErrorOnEmail(model.getEmail().isValid() ^ true);
      this.updateProfileView.toggleErrorOnName(model.getName().isValid() ^ true);
   }
}

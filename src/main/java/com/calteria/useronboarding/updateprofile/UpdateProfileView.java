/*
 * Screen operations the renderer drives; UpdateProfileFragment implements every one of them.
 */
package com.calteria.useronboarding.updateprofile;

public interface UpdateProfileView {
   void disableUpdateCredentialsButton();

   void enableUpdateCredentialsButton();

   void hideProgressBar();

   void saveCredentials(String firstName, String lastName, String email);

   void showProgressBar();

   void toggleErrorOnEmail(boolean showError);

   void toggleErrorOnName(boolean showError);
}

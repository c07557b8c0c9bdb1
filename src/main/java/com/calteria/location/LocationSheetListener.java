/*
 * Callbacks for a location sheet: address selection, button and view-all clicks, dismissal
 * control, and GPS or permission prompts.
 */
package com.calteria.location;

import com.calteria.pojo.Addresses;

public interface LocationSheetListener {
  void onAddressSelected(int position, Addresses address);

  void onAddOrChooseAddressButtonClicked();

  void onViewAllClicked();

  void dismissLocationBottomSheetDialog();

  void setDismissableNature(boolean isDismissable);

  void askForEnablingGPS();

  void askForLocationPermission();

  void askToOpenLocationPermissionSettings();
}

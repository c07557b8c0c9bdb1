/*
 * Request body for applying a referral code; toString gives its Gson JSON, which uses the field
 * names as keys.
 */
package com.calteria.pojo.referralcode.request;

import androidx.annotation.NonNull;

import com.calteria.pojo.Location;
import com.google.gson.Gson;

public class ApplyReferralCodeRequest {

  private String referralCode;
  /**
   * Being a Boolean, this is left out of the JSON while null, whereas isR4Flow is a primitive and
   * is always written, false by default.
   */
  private Boolean isAutoApplied;
  private Location currentLocation;
  private boolean isR4Flow;

  public Boolean getAutoApplied() {
    return isAutoApplied;
  }

  public String getReferralCode() {
    return referralCode;
  }

  public boolean isR4Flow() {
    return isR4Flow;
  }

  public void setAutoApplied(Boolean autoApplied) {
    isAutoApplied = autoApplied;
  }

  /**
   * currentLocation has no getter, but it still goes into the JSON.
   */
  public void setCurrentLocationLocation(Location currentLocation) {
    this.currentLocation = currentLocation;
  }

  public void setR4Flow(boolean r4Flow) {
    isR4Flow = r4Flow;
  }

  public void setReferralCode(String referralCode) {
    this.referralCode = referralCode;
  }

  @NonNull
  @Override
  public String toString() {
    return new Gson().toJson(this);
  }
}

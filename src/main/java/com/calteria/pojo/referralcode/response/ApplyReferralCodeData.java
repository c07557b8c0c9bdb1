/*
 * Response payload for an applied referral code: a refresh flag and a landing page, printed as
 * Gson JSON.
 */
package com.calteria.pojo.referralcode.response;

import androidx.annotation.NonNull;

import java.io.Serializable;

import com.calteria.pojo.profile.LandingPage;
import com.google.gson.Gson;

public class ApplyReferralCodeData implements Serializable {

  public Boolean refreshRequired;
  public LandingPage landingPage;

  @NonNull
  @Override
  public String toString() {
    return new Gson().toJson(this);
  }
}

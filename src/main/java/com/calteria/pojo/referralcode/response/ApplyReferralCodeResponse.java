/*
 * Response envelope with a code, error text and data payload.
 */
package com.calteria.pojo.referralcode.response;

import java.io.Serializable;

public class ApplyReferralCodeResponse implements Serializable {

  public String code;
  public String error;
  public ApplyReferralCodeData data;
}

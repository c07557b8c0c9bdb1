/*
 * Serializable model with success and error slots of ReferralCodeSuccessModel plus an
 * isValidReferralCode flag.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class ReferralCodeValidatorModel implements Serializable {

    private ReferralCodeSuccessModel success;
    private ReferralCodeSuccessModel error;
    private boolean isValidReferralCode;
}

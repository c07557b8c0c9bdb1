package com.calteria.pojo;

import java.io.Serializable;

/**
 * The three lines shown after a referral code is applied. Serializable, as it travels in intent
 * extras.
 */
public class ReferralCodeSuccessModel implements Serializable {
    private String text1;
    private String text2;
    private String text3;

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }
}

/*
 * Fields have no setters and are read only through getters, so each stays null unless the object
 * is filled from outside. CalteriaCashResponse carries one of these as its data.
 */
package com.calteria.pojo;

import java.io.Serializable;

/**
 * The user's Calteria cash page: balance, invite and referral details, and the help links.
 */
public class UserCashData implements Serializable {

    private CalteriaCashBalanceInfo balanceInfo;
    private LinkTextData howItWorks;
    private InviteData invite;
    private UserCashInfo referInfo;
    private String screenTitle;
    private LinkTextData termsAndConditions;

    public CalteriaCashBalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public LinkTextData getHowItWorks() {
        return howItWorks;
    }

    public InviteData getInvite() {
        return invite;
    }

    public UserCashInfo getReferInfo() {
        return referInfo;
    }

    public LinkTextData getTermsAndConditions() {
        return termsAndConditions;
    }
}

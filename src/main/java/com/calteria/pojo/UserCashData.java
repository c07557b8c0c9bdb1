package com.calteria.pojo;

import java.io.Serializable;

/**
 * Declares no accessors, so these private fields are reachable only reflectively.
 */
public class UserCashData implements Serializable {

    private CalteriaCashBalanceInfo balanceInfo;
    private LinkTextData howItWorks;
    private InviteData invite;
    private UserCashInfo referInfo;
    private String screenTitle;
    private LinkTextData termsAndConditions;
}

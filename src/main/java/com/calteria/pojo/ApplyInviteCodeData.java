package com.calteria.pojo;

/**
 * The balance after the invite code was applied, and the success screen to show.
 */
public class ApplyInviteCodeData {

    private CalteriaCashBalanceInfo balanceInfo;
    private ReferralCodeSuccessModel success;

    public CalteriaCashBalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public ReferralCodeSuccessModel getSuccess() {
        return success;
    }
}

package com.calteria.pojo;

/**
 * Declares no accessors, so these private fields can be set or read only reflectively.
 */
public class ApplyInviteCodeData {

    private CalteriaCashBalanceInfo balanceInfo;
    private ReferralCodeSuccessModel success;
}

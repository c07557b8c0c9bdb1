package com.calteria.pojo;

/**
 * The invite code the user typed, sent to apply it to their account.
 */
public class ApplyInviteCodeRequest {

    private String inviteCode;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}

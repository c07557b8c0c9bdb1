package com.calteria.pojo;

import java.io.Serializable;

/**
 * The invite part of the cash page: the screen shown to enter an invite code.
 */
public class InviteData implements Serializable {

    private InviteCodeScreenData inputScreen;

    public InviteCodeScreenData getInputScreen() {
        return inputScreen;
    }
}

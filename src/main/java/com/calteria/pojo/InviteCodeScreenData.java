package com.calteria.pojo;

import java.io.Serializable;

/**
 * The texts of the screen where a user types an invite code: its title and the action's title,
 * which also serves as the field's hint.
 */
public class InviteCodeScreenData implements Serializable {

    private String title;
    private String actionTitle;

    public String getTitle() {
        return title;
    }

    public String getActionTitle() {
        return actionTitle;
    }
}

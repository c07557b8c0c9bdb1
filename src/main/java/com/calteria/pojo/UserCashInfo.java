package com.calteria.pojo;

import java.io.Serializable;

/**
 * The referral card of the cash page: its title and text, the user's referral code with its
 * title, the message shared with it, and the discount a new user gets.
 */
public class UserCashInfo implements Serializable {

    private String title;
    private String text;
    private String codeTitle;
    private String code;
    private Share share;
    private NewUserDiscount newUserDiscount;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCodeTitle() {
        return codeTitle;
    }

    public String getCode() {
        return code;
    }

    public Share getShare() {
        return share;
    }

    public NewUserDiscount getNewUserDiscount() {
        return newUserDiscount;
    }

    /**
     * The text put in the share intent along with the referral code.
     */
    public static class Share implements Serializable {

        private String messageBody;

        public String getMessageBody() {
            return messageBody;
        }
    }
}

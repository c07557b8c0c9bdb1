package com.calteria.pojo;

/**
 * One number the server matched to a user: the number as sent, the user's id, the number as the
 * server formats it, whether it is valid, and the user's status.
 */
public class ContactData {
    private String phone;
    private String uuid;
    private String formatted_number;
    private boolean is_valid;
    private String status;

    public String getPhone() {
        return phone;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFormatted_number() {
        return formatted_number;
    }

    public boolean is_valid() {
        return is_valid;
    }

    public String getStatus() {
        return status;
    }
}

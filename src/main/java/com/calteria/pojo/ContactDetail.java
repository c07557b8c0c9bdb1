package com.calteria.pojo;

import java.util.Objects;

/**
 * One number of a phone contact with its phone type. Two details are equal when number and type
 * are, so a set keeps each number and type once.
 */
public class ContactDetail {
    private String contactNo;
    private int type;

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ContactDetail other = (ContactDetail) obj;
        return type == other.type && Objects.equals(contactNo, other.contactNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contactNo, type);
    }
}

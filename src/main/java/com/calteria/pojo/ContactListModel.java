/*
 * Holds one phone contact for a selectable list: its device details, its Calteria number and two
 * selection flags. Identity rests on the Calteria number, because equals and hashCode both use it.
 * A hash-based set therefore merges contacts that share a number and keeps every contact without
 * one separate. Sorting goes by name through compareTo. getCopy gives a separate instance whose
 * fields can change without touching the original.
 */
package com.calteria.pojo;

import android.text.TextUtils;

import java.io.Serializable;

public class ContactListModel implements Serializable, Cloneable, Comparable<ContactListModel> {
    int validityStatus;
    private String contactId, name, contactNo, userId, photoId, calteriaNo;
    private int contactCtableColumnId;
    private boolean isSelected = false, isItemSelected = false, isCalteriaUser = false;

    /**
     * Two contacts are equal only when both have a non-empty calteriaNo and the numbers match. A
     * contact without one equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // ContactListModel, which keeps equality symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            ContactListModel object = (ContactListModel) obj;
            // TextUtils.isEmpty treats null and empty alike. For example, two contacts that both
            // have number 9876 are equal even when their names and contact ids differ.
            if (!TextUtils.isEmpty(calteriaNo) && !TextUtils.isEmpty(object.calteriaNo))
                return calteriaNo.equals(object.calteriaNo);
            else return false;
        }
    }

    @Override
    public int hashCode() {
        // Every contact with a null or empty number hashes to 0. This agrees with equals, since
        // such contacts equal nothing, and contacts with the same number always share a hash as
        // equals requires.
        return TextUtils.isEmpty(calteriaNo) ? 0 : calteriaNo.hashCode();
    }

    /**
     * Compares names ignoring case. Contacts without a name sort after those with one.
     */
    @Override
    public int compareTo(ContactListModel another) {
        // Both names are lowercased first, so "alice" sorts before "Bob". Plain compareTo would
        // put "Bob" first because uppercase letters sort lower.
        if (name != null && another.name != null)
            return name.toLowerCase().compareTo(another.name.toLowerCase());
        if (name == null && another.name == null)
            return 0;
        // Reached only when exactly one name is null. compareTo does not match equals: two
        // contacts with the same name compare as 0, so a TreeSet would keep only one of them.
        return name == null ? 1 : -1;
    }

    /**
     * A copy of this contact, its selection included.
     */
    public ContactListModel getCopy() {
        // Object.clone throws CloneNotSupportedException only if the class stops implementing
        // Cloneable, so the catch turns that case into an AssertionError.
        try {
            // The clone is shallow. That is enough here because every field is a String, an int or
            // a boolean.
            return (ContactListModel) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getContactId() {
        return contactId;
    }

    public String getCalteriaNo() {
        return calteriaNo;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.isItemSelected = itemSelected;
    }

    public void setValidityStatus(int validityStatus) {
        this.validityStatus = validityStatus;
    }

    public int getContactCtableColumnId() {
        return contactCtableColumnId;
    }

    public String getName() {
        return name;
    }

    public boolean isCalteriaUser() {
        return isCalteriaUser;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setCalteriaNo(String calteriaNo) {
        this.calteriaNo = calteriaNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setCalteriaUser(boolean calteriaUser) {
        this.isCalteriaUser = calteriaUser;
    }

    public void setContactCtableColumnId(int contactCtableColumnId) {
        this.contactCtableColumnId = contactCtableColumnId;
    }

    @Override
    public String toString() {
        return "ContactListModel{" +
                "contactId='" + contactId + '\'' +
                ", name='" + name + '\'' +
                ", isItemSelected=" + isItemSelected +
                ", calteriaNo='" + calteriaNo + '\'' +
                '}';
    }
}
